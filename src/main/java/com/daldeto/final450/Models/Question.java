package com.daldeto.final450.Models;

/**
 * One question with its link and the user's done, saved and marked flags.
 */
public class Question {
    public String problem;
    public String topic;
    public String url;
    /**
     * All three flags start false in the seeded question set.
     */
    public boolean done;
    public boolean saved;
    public boolean marked;
}
