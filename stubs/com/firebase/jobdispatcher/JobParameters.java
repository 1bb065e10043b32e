/* Replaces Firebase JobDispatcher, which is not served here: scheduling starts the job's service. */
package com.firebase.jobdispatcher;

public final class JobParameters {
    private final String tag;

    JobParameters(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
