/*
 * Feeds the cart screen: each carregar method enqueues one asynchronous call and sets an adapter
 * on the given spinner from the callback, but only when the reply carries its list. A reply
 * without a body or list leaves the spinner as it was, and a failure only prints a stack trace.
 * The shipping spinner also drives the date and time spinners, and loading the payment methods
 * triggers the fragment's total. listaItens reads the shared static cart at the moment it is
 * called.
 */
package br.com.dornevan.saudesabor.service;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import br.com.dornevan.saudesabor.R;
import br.com.dornevan.saudesabor.convert.ItensConvert;
import br.com.dornevan.saudesabor.model.Formas;
import br.com.dornevan.saudesabor.model.Itens;
import br.com.dornevan.saudesabor.model.ResponseEnderecos;
import br.com.dornevan.saudesabor.model.ResponseFormasEnvio;
import br.com.dornevan.saudesabor.model.ResponseFormasPagamento;
import br.com.dornevan.saudesabor.ui.login.LoginActivity;
import br.com.dornevan.saudesabor.ui.login.ui.notifications.CarrinhoFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the cart screen's spinners from the server and turns the cart into order items.
 */
public class CarrinhoService {

    /**
     * Kept for resource strings and for building spinner adapters.
     */
    private Context context;
    private SaudeSaborService saudeSaborService;

    public CarrinhoService(Context context) {
        this.context = context;
        this.saudeSaborService = ServiceConector.getService(context);
    }

    /**
     * The logged-in user's delivery addresses.
     */
    public void carregarListaEnderecos(final Spinner spinner) {
        // Needs a prior successful login: LoginActivity.responseLogin must already be set, or
        // getToken is called on null.
        Call<ResponseEnderecos> call = saudeSaborService.enderecos(LoginActivity.responseLogin.getToken());
        call.enqueue(new Callback<ResponseEnderecos>() {
            @Override
            public void onResponse(Call<ResponseEnderecos> call, Response<ResponseEnderecos> response) {
                if (response.body() != null && response.body().getEnderecos() != null) {
                    spinner.setAdapter(adapter(response.body().getEnderecos()));
                }
            }

            @Override
            public void onFailure(Call<ResponseEnderecos> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * The shipping methods after a placeholder with no id. Picking a method fills the date and time
     * spinners with its dates and slots; the placeholder leaves them empty.
     */
    public void carregarFormasDeEnvio(final Spinner formas, final Spinner data, final Spinner horario) {
        Call<ResponseFormasEnvio> call = saudeSaborService.formasEnvio(context.getString(R.string.locale));
        call.enqueue(new Callback<ResponseFormasEnvio>() {
            @Override
            public void onResponse(Call<ResponseFormasEnvio> call, Response<ResponseFormasEnvio> response) {
                // Without a body or list, the spinners keep their old adapters and no listener is
                // set.
                if (response.body() == null || response.body().getFormas() == null) {
                    return;
                }
                final List<Formas> lista = response.body().getFormas();
                Formas placeholder = new Formas();
                placeholder.setForma(context.getString(R.string.select_selecione_forma_envio));
                // The placeholder goes first, so every server method moves one position down, and
                // the placeholder's empty dates and slots clear the dependent spinners.
                lista.add(0, placeholder);
                formas.setAdapter(adapter(lista));
                formas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // The adapter and this lookup share the same list, so position i maps
                        // straight to it: with two server methods, i 0 is the placeholder and i 2
                        // is the second method.
                        data.setAdapter(adapter(lista.get(i).getDatas()));
                        horario.setAdapter(adapter(lista.get(i).getHorarios()));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponseFormasEnvio> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * The payment methods in the server's order (PayPal second), then the total on the screen.
     */
    public void carregarFormasDePagamento(final Spinner spinner, final CarrinhoFragment fragment) {
        Call<ResponseFormasPagamento> call = saudeSaborService.formasPagamento(context.getString(R.string.locale));
        call.enqueue(new Callback<ResponseFormasPagamento>() {
            @Override
            public void onResponse(Call<ResponseFormasPagamento> call, Response<ResponseFormasPagamento> response) {
                if (response.body() != null && response.body().getFormas_pagamento() != null) {
                    spinner.setAdapter(adapter(response.body().getFormas_pagamento()));
                    // The total is worked out only after a payment list arrives; an empty reply
                    // skips it.
                    fragment.getCalculoTotalComPontos();
                }
            }

            @Override
            public void onFailure(Call<ResponseFormasPagamento> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    public List<Itens> listaItens() {
        // Converts the cart as it is at this moment; later cart changes need another call.
        return new ItensConvert().convertListProdutoToItens(CarrinhoComprasGlobal.listaProdutos());
    }

    private <T> ArrayAdapter<T> adapter(List<T> itens) {
        // Each row shows the item's toString in layout_spinner, which is why the placeholder shows
        // its label.
        return new ArrayAdapter<>(context, R.layout.layout_spinner, itens);
    }
}
