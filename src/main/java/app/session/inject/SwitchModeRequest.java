/*
 * Request object that sends id and robot to the switchModeRobotOrPeople post-service endpoint.
 * configure stores both values and returns this for chaining. It never touches the progress or
 * error-toast settings, so those stay at whatever AppApi starts with.
 */
package app.session.inject;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class SwitchModeRequest extends AppApi {

    private Long id;
    private Integer robot;

    @Inject
    public SwitchModeRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        // There is only one endpoint here; the Retrofit argument is unused.
        return getPostService().switchModeRobotOrPeople(getParams());
    }

    public SwitchModeRequest configure(Long id, Integer robot) {
        this.id = id;
        this.robot = robot;
        return this;
    }

    @Override
    public void setParams() {
        HashMap<String, Object> params = new HashMap<>();
        // Both keys are added even when null, so an unconfigured request sends id and robot mapped
        // to null.
        params.put("id", id);
        params.put("robot", robot);
        setParams(params);
    }
}
