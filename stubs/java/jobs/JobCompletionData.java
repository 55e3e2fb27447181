// Stand-in for the MoEngage core's job completion data (MoEngage SDK, not served): the finished job's
// parameters, whether it wants a reschedule, and who to tell.
package jobs;

import android.app.job.JobParameters;
import listeners.JobCompletionListener;

public class JobCompletionData {
    public final JobParameters jobParameters;
    public final JobCompletionListener listener;
    public boolean needsReschedule;

    public JobCompletionData(JobParameters jobParameters, JobCompletionListener listener) {
        this.jobParameters = jobParameters;
        this.listener = listener;
    }
}
