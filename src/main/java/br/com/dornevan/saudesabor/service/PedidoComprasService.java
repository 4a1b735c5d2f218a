package br.com.dornevan.saudesabor.service;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.dornevan.saudesabor.R;
import br.com.dornevan.saudesabor.model.DadosRegistrarVenda;
import br.com.dornevan.saudesabor.model.RespostaRegistraVenda;
import br.com.dornevan.saudesabor.ui.login.ui.notifications.CarrinhoFragment;
import br.com.dornevan.saudesabor.utils.components.alert.CustomAlert;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends orders to the server. The order JSON waits in SharedPreferences until the server accepts
 * it, so a paid order that could not be sent goes out again on the cart's next resume.
 */
public class PedidoComprasService {

    private static final String PREFERENCIAS = "pedido_compras";
    /** The order paid through PayPal. */
    private static final String PEDIDO = "pedido";
    /** The order confirmed with "Finalizar". */
    private static final String PEDIDO_CHECK = "pedido_check";

    public static void gravarNasPreferencias(Context context, String dadosPedido) {
        preferencias(context).edit().putString(PEDIDO, dadosPedido).apply();
    }

    public static void gravarCheckNasPreferencias(Context context, String dadosPedido) {
        preferencias(context).edit().putString(PEDIDO_CHECK, dadosPedido).apply();
    }

    public static void limparPedido(Context context) {
        preferencias(context).edit().clear().apply();
    }

    public static void checkPedido(CarrinhoFragment fragment) {
        enviar(fragment, PEDIDO_CHECK);
    }

    public static void enviarPedido(CarrinhoFragment fragment) {
        enviar(fragment, PEDIDO);
    }

    /**
     * On acceptance the saved order is dropped, the cart emptied and the cart screen redrawn; the
     * server's message is shown either way.
     */
    private static void enviar(final CarrinhoFragment fragment, final String chave) {
        final Context context = fragment.getContext();
        String dadosPedido = preferencias(context).getString(chave, null);
        if (dadosPedido == null) {
            return;
        }
        Call<RespostaRegistraVenda> call = ServiceConector.getService(context)
                .registrarVenda(new Gson().fromJson(dadosPedido, DadosRegistrarVenda.class));
        call.enqueue(new Callback<RespostaRegistraVenda>() {
            @Override
            public void onResponse(Call<RespostaRegistraVenda> call, Response<RespostaRegistraVenda> response) {
                if (response.body() == null) {
                    return;
                }
                if (!response.body().getErro()) {
                    preferencias(context).edit().remove(chave).apply();
                    CarrinhoComprasGlobal.listaProdutos().clear();
                    if (fragment.isAdded()) {
                        fragment.getParentFragmentManager().beginTransaction().detach(fragment).attach(fragment).commit();
                    }
                }
                CustomAlert.getInstance().show(fragment.getActivity(), response.body().getMensagem());
            }

            @Override
            public void onFailure(Call<RespostaRegistraVenda> call, Throwable t) {
                CustomAlert.getInstance().show(fragment.getActivity(), context.getString(R.string.falha_comunicacao));
            }
        });
    }

    private static SharedPreferences preferencias(Context context) {
        return context.getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE);
    }
}
