package com.daldeto.final450.Models;

/**
 * The whole question set, stored as JSON under "questionsData" and shipped in Questions.json.
 */
public class Data {
    /**
     * Fifteen topics in the seeded set; Topic.position indexes into this array.
     */
    public Topic[] data;
}
