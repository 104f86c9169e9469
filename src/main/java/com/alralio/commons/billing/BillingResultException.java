package com.alralio.commons.billing;

/**
 * Exception that carries an {@link IabResult}
 */
public class BillingResultException extends Exception
{
    IabResult result;

    public BillingResultException(IabResult result)
    {
        this(result, null);
    }

    public BillingResultException(int i, String msg)
    {
        this(new IabResult(i, msg));
    }

    public BillingResultException(IabResult result, Exception e)
    {
        super(result.getMessage(), e);
        this.result = result;
    }

    public BillingResultException(int i, String msg, Exception e)
    {
        this(new IabResult(i, msg), e);
    }

    /**
     * Returns the carried result
     * @return the result
     */
    public IabResult getResult()
    {
        return result;
    }
}
