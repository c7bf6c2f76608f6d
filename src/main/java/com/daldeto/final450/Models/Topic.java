package com.daldeto.final450.Models;

/**
 * One topic; position is its index in Data.data and doneQuestions counts its done questions.
 */
public class Topic {
    public String topicName;
    public int position;
    /**
     * Must agree with the number of questions here whose done flag is set.
     */
    public int doneQuestions;
    public Question[] questions;
}
