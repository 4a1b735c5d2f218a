/*
 * Holds one LiveData string, set once in the constructor to a fixed title and exposed read-only
 * through getText for views to observe.
 */
package br.com.dornevan.saudesabor.ui.login.ui.notifications;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class HistoricoComprasViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public HistoricoComprasViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("Histórico de compras");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
