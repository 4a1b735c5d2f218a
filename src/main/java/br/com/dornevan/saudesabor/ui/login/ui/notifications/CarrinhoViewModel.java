/*
 * Holds a fixed empty-cart message in LiveData, set once in the constructor and exposed as
 * read-only LiveData so observers cannot change it.
 */
package br.com.dornevan.saudesabor.ui.login.ui.notifications;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class CarrinhoViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public CarrinhoViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("Nenhum produto no carrinho.");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
