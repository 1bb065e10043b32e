/* Replaces Firebase JobDispatcher, which is not served here: scheduling starts the job's service. */
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {
    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    public void mustSchedule(Job job) {
        // This never throws, while the library throws when scheduling fails.
        driver.schedule(job);
    }
}
