package com.callavan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer values chosen for one question, sent in the "QuizAnswer" broadcast.
 */
public class AnsArrayBean implements Serializable {

    private String qid;
    private List<String> value;

    public AnsArrayBean(String qid, List<String> value) {
        this.qid = qid;
        this.value = value;
    }

    public String getQid() {
        return qid;
    }

    public List<String> getValue() {
        return value;
    }
}
