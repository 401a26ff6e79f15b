/*
 * Adds three string fields, Prog, Quiz and Seqnr, to everything ScreeningQuestionsResponse
 * carries, with plain getters and setters and no parsing of their values.
 */
package com.vallelia.jiocandidate.model;

public class QuizProgress extends ScreeningQuestionsResponse {
    private String Prog;
    private String Quiz;
    private String Seqnr;

    public String getProg() {
        return Prog;
    }

    public String getQuiz() {
        return Quiz;
    }

    public String getSeqnr() {
        return Seqnr;
    }

    public void setProg(String prog) {
        Prog = prog;
    }

    public void setQuiz(String quiz) {
        Quiz = quiz;
    }

    public void setSeqnr(String seqnr) {
        Seqnr = seqnr;
    }
}
