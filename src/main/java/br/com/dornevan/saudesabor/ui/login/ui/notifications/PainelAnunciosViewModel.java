/*
 * Holds one LiveData string, set once in the constructor to a fixed placeholder text, which
 * PainelAnunciosFragment observes through getText.
 */
package br.com.dornevan.saudesabor.ui.login.ui.notifications;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class PainelAnunciosViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public PainelAnunciosViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("Conteúdo do Painel de Anuncios");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
