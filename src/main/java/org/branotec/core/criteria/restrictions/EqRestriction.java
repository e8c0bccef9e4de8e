/*
 * Hibernate simple expression requiring an attribute to equal the given value.
 */
package org.branotec.core.criteria.restrictions;

public class EqRestriction extends org.hibernate.criterion.SimpleExpression {
    public EqRestriction(String attribute, Object value) {
        super(attribute, value, "=");
    }
}
