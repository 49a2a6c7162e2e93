package com.garvirio.umair.kraftershubapp.HelpDesk;

/**
 * One question and its answer, as read from a help desk topic's asset file.
 */
public class FAQ {
    private final String question;
    private final String answer;

    public FAQ(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
