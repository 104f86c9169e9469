package com.alralio.commons.billing;

/**
 * The outcome of a billing operation: the store's response code (0 is OK) and a message.
 */
public class IabResult
{
    int response;
    String message;

    public IabResult(int response, String message)
    {
        this.response = response;
        this.message = message;
    }

    public int getResponse()
    {
        return response;
    }

    public String getMessage()
    {
        return message;
    }

    public boolean isSuccess()
    {
        return response == 0;
    }

    public boolean isFailure()
    {
        return !isSuccess();
    }

    @Override
    public String toString()
    {
        return "IabResult: " + message + " (response: " + response + ")";
    }
}
