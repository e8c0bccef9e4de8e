/*
 * Sort order for Hibernate criteria; the package-private constructor leaves asc as the public
 * factory.
 */
package org.branotec.core.criteria;

public class Order extends org.hibernate.criterion.Order {
    Order(String attribute, boolean ascending) {
        super(attribute, ascending);
    }

    public static Order asc(String attribute) {
        return new Order(attribute, true);
    }
}
