package com.vallelia.jiocandidate.views.base;

/**
 * What every repository call emits: the server's "message" as text (empty means success) and the
 * parsed response as value. getError and getData read the same two fields.
 */
public class ValueHolder<T> {
    private T value;
    private String text;

    public ValueHolder() {
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getError() {
        return text;
    }

    public T getData() {
        return value;
    }
}
