package com.vallelia.jiocandidate.model;

/**
 * One entry of the state list: the state code and its display name.
 */
public class State implements java.io.Serializable {
    private String stateID;
    private String stateName;

    public State() {
    }

    public String getStateID() {
        return stateID;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateID(String stateID) {
        this.stateID = stateID;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
