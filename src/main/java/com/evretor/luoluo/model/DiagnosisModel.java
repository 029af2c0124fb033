package com.evretor.luoluo.model;

import java.util.List;

/**
 * Request body for the illness list: the field and the chosen symptom ids.
 */
public class DiagnosisModel {

    private String field_id;
    /**
     * Gson leaves it out when null and sends an empty list as [].
     */
    private List<String> symptom_list;

    public void setField_id(String field_id) {
        this.field_id = field_id;
    }

    public void setSymptom_list(List<String> symptom_list) {
        this.symptom_list = symptom_list;
    }
}
