/*
 * Hibernate simple expression requiring an attribute to be at most the given value.
 */
package org.branotec.core.criteria.restrictions;

public class LeRestriction extends org.hibernate.criterion.SimpleExpression {
    public LeRestriction(String attribute, Object value) {
        super(attribute, value, "<=");
    }
}
