/*
 * One quiz question: its id, the text shown, and the integer answer expected.
 */
package com.ixdefen.MathQuiz;

public class item{
    public int   ID,ID_answer;
    public String Question;

    public item(int pID, String pQuestion, int ID_answer) {
        this.ID = pID;
        this.Question = pQuestion;
        this.ID_answer = ID_answer;
    }
}
