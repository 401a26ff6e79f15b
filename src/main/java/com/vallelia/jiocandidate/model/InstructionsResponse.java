/*
 * Carries a type, a message and a list of numbered instruction lines. InstructionLine is a
 * non-static inner class. Each instance therefore needs an enclosing InstructionsResponse, is
 * created with outer.new InstructionLine(), and keeps a hidden reference to that outer object.
 */
package com.vallelia.jiocandidate.model;

import java.util.ArrayList;

public class InstructionsResponse {
    private String type;
    /**
     * The list stays null until set. The setter keeps the caller's list object, so later changes
     * the caller makes to that list show up here too.
     */
    private ArrayList<InstructionLine> listInstructions;
    private String message;

    public String getMessage() {
        return message;
    }

    public ArrayList<InstructionLine> getListInstructions() {
        return listInstructions;
    }

    public String getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setListInstructions(ArrayList<InstructionLine> listInstructions) {
        this.listInstructions = listInstructions;
    }

    public void setType(String type) {
        this.type = type;
    }

    public class InstructionLine {
        /**
         * Line numbers are Strings, so sorting by them compares text: "10" sorts before "2".
         */
        private String instructionLineNo,instructionText;

        public String getInstructionLineNo() {
            return instructionLineNo;
        }

        public String getInstructionText() {
            return instructionText;
        }

        public void setInstructionLineNo(String instructionLineNo) {
            this.instructionLineNo = instructionLineNo;
        }

        public void setInstructionText(String instructionText) {
            this.instructionText = instructionText;
        }
    }
}
