/*
 * Robolectric tests of the cart screen against the test server (servidor). Each test logs in the
 * seeded customer, fills the cart from the shop's product list, and then drives shipping, points,
 * the confirmation dialog and the PayPal payment. It checks alerts, the server's order count and
 * the global CarrinhoComprasGlobal state. carrinhoCom must run first in every test, because it
 * sets the controller and activity the other helpers read.
 */
package br.com.dornevan.saudesabor;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dornevan.saudesabor.service.CarrinhoComprasGlobal;
import br.com.dornevan.saudesabor.service.ServiceConector;
import br.com.dornevan.saudesabor.ui.login.EnderecoActivity;
import br.com.dornevan.saudesabor.ui.login.ListaProdutosActivity;
import br.com.dornevan.saudesabor.ui.login.MainActivity;

import com.paypal.checkout.paymentbutton.PaymentButton;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarrinhoTest extends TesteBase {

    /**
     * Kept so tests can pause and resume the activity, which makes the cart screen reload
     * addresses and resend pending orders.
     */
    private ActivityController<MainActivity> controle;
    private MainActivity main;

    private Spinner spinner(int id) {
        return main.findViewById(id);
    }

    /**
     * Logs in, adds the products at these rows of the category in the given shop row (first
     * category: Picanha 3800 yen and 38 points, Linguiça 1200) and opens the cart.
     */
    private void carrinhoCom(int categoria, int... linhas) throws Exception {
        controle = entrar("maria@exemplo.jp", "senha123");
        main = controle.get();
        ListaProdutosActivity produtos = LojaTest.abrirCategoria(main, categoria);
        RecyclerView lista = LojaTest.lista(produtos, R.id.recyclerView, 3);
        for (int linha : linhas) {
            lista.getChildAt(linha).findViewById(R.id.btnFinalizar).performClick();
        }
        shadowOf(main).clickMenuItem(R.id.menu_carrinho);
        // The spinners are null until the cart fragment's view exists. The counts (3 payment
        // methods, 4 shipping options, at least one address) show the server data has loaded.
        esperar(() -> spinner(R.id.spinnerFormaPagamento) != null && spinner(R.id.spinnerFormaPagamento).getCount() == 3
                && spinner(R.id.spinnerFormasEnvio).getCount() == 4 && spinner(R.id.spinnerZone).getCount() > 0);
    }

    /** Picks the standard shipping (800 yen), its first date and slot, and the points to use. */
    private void escolherEnvio(String pontos) throws Exception {
        spinner(R.id.spinnerFormasEnvio).setSelection(1);
        // The date and time slot load only after a shipping option is chosen, so finishing earlier
        // would act on an empty slot.
        esperar(() -> spinner(R.id.spinnerHorario).getSelectedItem() != null);
        preencher(main, R.id.pontos, pontos);
    }

    /** "Finalizar" (not a row's button of the same id), then "Realizar Pedido" on the confirmation. */
    private void finalizar() throws Exception {
        main.findViewById(R.id.linearLayoutFinalizarPedido).findViewById(R.id.btnFinalizar).performClick();
        esperarAlerta("Confirma o pedido?").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    }

    private void pagarComPayPal() throws Exception {
        spinner(R.id.spinnerFormaPagamento).setSelection(1);
        esperar(() -> main.findViewById(R.id.payPalButton).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.payPalButton).performClick();
    }

    @Test
    public void doisProdutosAdicionadosEUmaUnidadeRemovida() throws Exception {
        // Two Picanha and one Linguiça give two rows, the first with quantity 2. Removing one
        // Picanha leaves 3800 + 1200 = 5000.
        carrinhoCom(0, 0, 0, 1);
        RecyclerView itens = main.findViewById(R.id.recyclerView);
        assertEquals(2, itens.getAdapter().getItemCount());
        assertEquals("Quantidade: 2", texto(main, R.id.txtQuantidade));

        itens.getChildAt(0).findViewById(R.id.btnFinalizar).performClick();
        esperarAlerta("Deseja remover uma unidade deste produto?").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        esperarAlerta("Produto removido do carrinho.");
        esperar(() -> "Quantidade: 1".equals(texto(main, R.id.txtQuantidade)));
        assertEquals(5000.0, CarrinhoComprasGlobal.getTotalProdutos(), 0);
    }

    @Test
    public void pontosAlemDosDisponiveisOuDoTotalSaoRecusados() throws Exception {
        carrinhoCom(1, 0);
        // 500 is more than the customer's 300 points, so the local check refuses it before any cap
        // on the order total applies.
        escolherEnvio("500");
        finalizar();
        esperarAlerta("Quantidade de pontos indisponível.");

        // 250 fits the 300 available but exceeds the 180 cap reported for this order, so the order
        // is again not sent.
        escolherEnvio("250");
        finalizar();
        esperarAlerta("Só é possível usar até 180.0 pontos.");
        assertEquals(0, servidor.getTotalPedidos());

        EditText pontos = main.findViewById(R.id.pontos);
        pontos.requestFocus();
        // This number does not fit in an int. Losing focus must reject it, clear the field and
        // raise the same alert as too many points.
        pontos.setText("99999999999");
        pontos.clearFocus();
        esperarAlerta("Quantidade de pontos indisponível.");
        assertEquals("", pontos.getText().toString());
    }

    @Test
    public void semFormaDeEnvioOPedidoNaoSegue() throws Exception {
        carrinhoCom(0, 0);
        // With no shipping selected, the confirmation must stop at the alert and leave the server
        // untouched.
        finalizar();
        esperarAlerta("Escolha a forma de Envio");
        assertEquals(0, servidor.getTotalPedidos());
    }

    @Test
    public void finalizarRegistraOPedidoEsvaziaOCarrinhoEMoveOsPontos() throws Exception {
        carrinhoCom(0, 0);
        // Picanha at 3800 plus 800 shipping, less 100 points, is paid. The balance becomes 300 -
        // 100 + 38 earned = 238.
        escolherEnvio("100");
        finalizar();
        esperarAlerta("Pedido registrado com sucesso!");
        esperar(() -> "Nenhum produto no carrinho!".equals(texto(main, R.id.text_notifications)));
        assertTrue(CarrinhoComprasGlobal.isEmpty());

        shadowOf(main).clickMenuItem(R.id.menu_dashboard);
        esperar(() -> main.findViewById(R.id.txtPontosAcumulados) != null
                && "Pontos: 238".equals(texto(main, R.id.txtPontosAcumulados)));
    }

    @Test
    public void pedidoRecusadoPeloServidorMantemOCarrinho() throws Exception {
        carrinhoCom(0, 0);
        // The first order leaves 300 - 250 + 38 = 88 points on the server, while the cart still
        // holds the old 300. The second request therefore passes the local check and is refused by
        // the server with its own message.
        escolherEnvio("250");
        finalizar();
        esperarAlerta("Pedido registrado com sucesso!");

        // The cart still knows the 300 points read before that order; the server has 88 now.
        LojaTest.lista(LojaTest.abrirCategoria(main, 0), R.id.recyclerView, 3).getChildAt(0).findViewById(R.id.btnFinalizar).performClick();
        shadowOf(main).clickMenuItem(R.id.menu_carrinho);
        esperar(() -> spinner(R.id.spinnerFormasEnvio) != null && spinner(R.id.spinnerFormasEnvio).getCount() == 4);
        escolherEnvio("250");
        finalizar();
        esperarAlerta("Pontos insuficientes: você tem 88.");
        assertEquals(1, servidor.getTotalPedidos());
        assertFalse(CarrinhoComprasGlobal.isEmpty());
    }

    @Test
    public void payPalSoEnviaOPedidoQuandoAprovado() throws Exception {
        carrinhoCom(0, 0);
        escolherEnvio("100");
        pagarComPayPal();
        esperar(() -> "PayPal indisponível: pagamento não realizado".equals(ShadowToast.getTextOfLatestToast()));
        // The first click runs without approval. It still hands PayPal 3800 + 800 - 100 = 4500,
        // but no order may reach the server and the cart must stay full.
        assertEquals("4500", PaymentButton.ultimoValorPedido());
        assertEquals(0, servidor.getTotalPedidos());
        assertFalse(CarrinhoComprasGlobal.isEmpty());

        // Once approval is switched on, the same button must send the order and empty the cart.
        PaymentButton.aprovarPagamentos(true);
        main.findViewById(R.id.payPalButton).performClick();
        esperarAlerta("Pedido registrado com sucesso!");
        assertEquals(1, servidor.getTotalPedidos());
        assertTrue(CarrinhoComprasGlobal.isEmpty());
    }

    @Test
    public void pedidoPagoQueOServidorNaoRecebeuSegueNoProximoResume() throws Exception {
        carrinhoCom(0, 0);
        // No points are used, so only the unreachable address can make this paid order fail.
        escolherEnvio("");
        PaymentButton.aprovarPagamentos(true);
        String endereco = ServiceConector.BASE_URL;
        // The static BASE_URL is swapped so the order call fails after payment; the original value
        // is saved to restore it.
        ServiceConector.BASE_URL = "http://localhost:1/";
        pagarComPayPal();
        esperarAlerta(main.getString(R.string.falha_comunicacao));
        assertEquals(0, servidor.getTotalPedidos());

        // Restored before resuming, so the retry on resume reaches the real test server and
        // registers the order exactly once.
        ServiceConector.BASE_URL = endereco;
        controle.pause().resume();
        esperarAlerta("Pedido registrado com sucesso!");
        assertEquals(1, servidor.getTotalPedidos());
        assertTrue(CarrinhoComprasGlobal.isEmpty());
    }

    @Test
    public void novoEnderecoApareceNoSpinnerDoCarrinho() throws Exception {
        carrinhoCom(0, 0);
        main.findViewById(R.id.btnAdicionarEndereco).performClick();
        EnderecoActivity endereco = TesteBase.<EnderecoActivity>abrirIniciada(main).get();
        preencher(endereco, R.id.zipcode, "4600008");
        endereco.findViewById(R.id.pesquisarCEP).performClick();
        esperar(() -> "Nagoya".equals(texto(endereco, R.id.txtCidade)));
        preencher(endereco, R.id.address1, "1-2-3 Sakae");
        endereco.findViewById(R.id.btnSalvarEndereco).performClick();
        esperarAlerta("Endereço cadastrado com sucesso!").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        esperar(endereco::isFinishing);

        // The cart reloads addresses on resume. The seeded address plus the new one make two
        // entries, and the new one is second.
        controle.pause().resume();
        esperar(() -> spinner(R.id.spinnerZone).getCount() == 2);
        assertTrue(spinner(R.id.spinnerZone).getItemAtPosition(1).toString().startsWith("1-2-3 Sakae"));
    }
}
