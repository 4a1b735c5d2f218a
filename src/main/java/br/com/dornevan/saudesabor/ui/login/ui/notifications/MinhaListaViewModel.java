/*
 * Holds one LiveData string, set once in the constructor to a fixed placeholder text and exposed
 * read-only through getText for views to observe.
 */
package br.com.dornevan.saudesabor.ui.login.ui.notifications;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MinhaListaViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public MinhaListaViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("Conteúdo da minha lista");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
