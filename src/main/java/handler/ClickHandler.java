package handler;

/**
 * Type of the progress layout's "handler" binding variable. The layout binds nothing to it, so it
 * declares no methods.
 */
public interface ClickHandler {
}
