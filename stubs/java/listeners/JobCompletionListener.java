// Stand-in for the MoEngage core's job completion callback (MoEngage SDK, not served).
package listeners;

import jobs.JobCompletionData;

public interface JobCompletionListener {
    void jobComplete(JobCompletionData jobCompletionData);
}
