/*
 * Saves the system welcome setting. setSystemWelcome stores a flag and text, and setParams puts
 * them under isSystemWel and systemWelcomes. setHeaderMap adds companyId, and createObservable
 * sends getParams() to updateWelcome.
 */
package app.question.edit;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class SystemWelcomeRequest extends AppApi {

    /**
     * Kept as an int rather than a boolean: 1 for on, 0 for off.
     */
    private int isSystemWel;
    private String systemWelcomes;

    @Inject
    public SystemWelcomeRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().updateWelcome(getParams());
    }


    public SystemWelcomeRequest setSystemWelcome(boolean on1, String systemWelcome) {
        // For example, setSystemWelcome(true, text) stores 1, and setSystemWelcome(false, text)
        // stores 0.
        this.isSystemWel = on1 ? 1 : 0;
        this.systemWelcomes = systemWelcome;
        return this;
    }

    @Override
    public void setHeaderMap(){
        super.setHeaderMap();
        HashMap<String,String> headers = new HashMap<>();
        headers.put("companyId",getCompanyId());
        setHeader(headers);
    }

    @Override
    public void setParams() {
        HashMap<String, Object> objectMap = new HashMap<>();
        objectMap.put("isSystemWel", isSystemWel);
        objectMap.put("systemWelcomes", systemWelcomes);
        setParams(objectMap);
    }
}
