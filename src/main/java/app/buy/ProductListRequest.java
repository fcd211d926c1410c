/*
 * Fetches the purchasable products; it adds no parameters of its own, so createObservable posts
 * whatever getParams returns to the products endpoint.
 */
package app.buy;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class ProductListRequest extends AppApi {

    @Inject
    public ProductListRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void setParams() {

    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().getProducts(getParams());
    }

}
