/*
 * Reorders a question. setMoveArgs stores the id and a move mode, setParams puts both into a map,
 * and createObservable passes getParams() to moveQuestion. With no setHeaderMap override, only the
 * inherited headers apply, without the companyId entry its sibling requests add.
 */
package app.question.edit;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class MoveQuestionRequest extends AppApi {
    private Long id;
    /**
     * Defaults to 0 if setMoveArgs is never called. It is boxed to Integer when put in the map.
     */
    private int moveMode;


    @Inject
    public MoveQuestionRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().moveQuestion(getParams());
    }

    public MoveQuestionRequest setMoveArgs(Long id, int moveMode) {
        this.id = id;
        this.moveMode = moveMode;
        return this;
    }

    @Override
    public void setParams() {
        HashMap<String,Object> objectMap = new HashMap<>();
        objectMap.put("id",id);
        objectMap.put("moveMode",moveMode);
        setParams(objectMap);
    }
}
