package com.alralio.commons.billing;

/**
 * A purchase request that could not be started
 */
public class PurchaseRequestException extends RuntimeException
{
}
