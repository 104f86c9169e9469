package com.alralio.commons.billing;

/**
 * Holds a product
 *
 */
public abstract class ProductHolder
{
    protected final ProductId product;

    public ProductHolder(ProductId product)
    {
        this.product = product;
    }

    public ProductId getProduct()
    {
        return product;
    }
}
