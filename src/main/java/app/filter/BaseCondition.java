/*
 * Declares an abstract Condition subtype that adds no fields or methods of its own.
 */
package app.filter;

public abstract class BaseCondition extends Condition {
}
