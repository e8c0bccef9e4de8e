/*
 * Hibernate simple expression requiring an attribute to exceed the given value.
 */
package org.branotec.core.criteria.restrictions;

public class GtRestriction extends org.hibernate.criterion.SimpleExpression {
    public GtRestriction(String attribute, Object value) {
        super(attribute, value, ">");
    }
}
