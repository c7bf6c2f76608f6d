package com.daldeto.final450.Models;

import java.util.ArrayList;

/**
 * The ten random questions, stored under "randomQuestionsData" until refresh.
 */
public class RandomQuestionList {
    /**
     * Ten questions, kept so that reopening the screen shows the same list.
     */
    public ArrayList<Question> list;

    public RandomQuestionList(ArrayList<Question> list) {
        this.list = list;
    }
}
