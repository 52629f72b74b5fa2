/*
 * Requests an app set ID from a remote service through the shared ApiClient machinery. The static
 * block builds one ApiSpec that every instance shares, and the constructor hands it to ApiClient
 * with no options and default settings. getAppSetIdInfo first asks the injected
 * ServiceAvailability whether the service passes a version check. If it does, it builds a task
 * call for the APP_SET_ID feature; if not, it returns a task that has already failed.
 */
package appset;

import android.content.Context;

import com.google.android.gms.common.api.Status;

import apispec.ApiSpec;
import appsetcalls.AppSetRemoteCall;
import appsetid.AppSetFeatures;
import appsetid.AppSetIdClient;
import availability.Feature;
import availability.ServiceAvailability;
import clients.ClientBuilder;
import gmsapi.ApiClient;
import gmsapi.ApiException;
import gmsapi.ApiSettings;
import gmsapi.NoOptions;
import taskcalls.TaskCallBuilder;
import tasks.PendingTask;

public final class AppSetClient extends ApiClient implements AppSetIdClient {
    /**
     * Built once when the class loads and shared by every client. The AppSetRemoteCall inside it
     * is created without a client, unlike the one made per request below.
     */
    public static final ApiSpec API;
    /**
     * Kept on the instance because getAppSetIdInfo passes it to the availability check.
     */
    public final Context context;
    public final ServiceAvailability availability;

    static {
        AppSetRemoteCall remoteCall = new AppSetRemoteCall();
        ClientBuilder clientBuilder = new ClientBuilder(1);
        API = new ApiSpec("AppSet.API", clientBuilder, remoteCall);
    }

    public AppSetClient(Context context, ServiceAvailability availability) {
        super(context, API, NoOptions.INSTANCE, ApiSettings.DEFAULT);
        this.context = context;
        this.availability = availability;
    }

    @Override // AppSetIdClient
    public final PendingTask getAppSetIdInfo() {
        Context context = this.context;
        // Only a result of 0 lets the remote call run.
        if (availability.checkAvailability(context, 212800000) == 0) {
            TaskCallBuilder builder = new TaskCallBuilder();
            builder.features = new Feature[]{AppSetFeatures.APP_SET_ID};
            builder.remoteCall = new AppSetRemoteCall(this);
            builder.autoResolveMissingFeatures = false;
            builder.methodKey = 27601;
            return runCall(0, builder.build());
        }
        // Any nonzero availability result skips the service entirely. It returns a task that
        // already holds an ApiException with status code 17, so callers handle both outcomes
        // through the same task.
        ApiException exception = new ApiException(new Status(17, null, null, null));
        PendingTask task = new PendingTask();
        task.setException(exception);
        return task;
    }
}
