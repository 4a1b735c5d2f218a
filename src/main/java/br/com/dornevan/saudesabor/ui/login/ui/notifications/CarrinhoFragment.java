/*
 * Shows the cart and collects what an order needs: shipping form, date, time, payment form,
 * address, coupon and points. Two paths submit the order. On the confirm-button path,
 * validarPedido gates gravarCheckPedido and then PedidoComprasService.checkPedido. On the PayPal
 * path, create validates and builds a capture order for the getCalculoTotalComPontos amount; after
 * capture, gravarPedido stores the JSON and enviarPedido runs, while cancel or error calls
 * limparPedido. Cart data comes from the static CarrinhoComprasGlobal and the points balance from
 * DashboardFragment.responseDashboard.
 */
package br.com.dornevan.saudesabor.ui.login.ui.notifications;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dornevan.saudesabor.R;
import br.com.dornevan.saudesabor.model.Cabecalho;
import br.com.dornevan.saudesabor.model.DadosRegistrarVenda;
import br.com.dornevan.saudesabor.model.EnderecoUsuario;
import br.com.dornevan.saudesabor.model.Formas;
import br.com.dornevan.saudesabor.model.Formas_pagamento;
import br.com.dornevan.saudesabor.service.CarrinhoComprasGlobal;
import br.com.dornevan.saudesabor.service.CarrinhoService;
import br.com.dornevan.saudesabor.service.PedidoComprasService;
import br.com.dornevan.saudesabor.ui.login.EnderecoActivity;
import br.com.dornevan.saudesabor.ui.login.LoginActivity;
import br.com.dornevan.saudesabor.ui.login.ui.adapter.ProdutoAdapter;
import br.com.dornevan.saudesabor.ui.login.ui.dashboard.DashboardFragment;
import br.com.dornevan.saudesabor.utils.UtilsActivity;
import br.com.dornevan.saudesabor.utils.components.alert.CustomAlert;

import com.google.gson.Gson;
import com.paypal.checkout.approve.Approval;
import com.paypal.checkout.approve.OnApprove;
import com.paypal.checkout.cancel.OnCancel;
import com.paypal.checkout.createorder.CreateOrder;
import com.paypal.checkout.createorder.CreateOrderActions;
import com.paypal.checkout.createorder.CurrencyCode;
import com.paypal.checkout.createorder.OrderIntent;
import com.paypal.checkout.createorder.UserAction;
import com.paypal.checkout.error.ErrorInfo;
import com.paypal.checkout.error.OnError;
import com.paypal.checkout.order.Amount;
import com.paypal.checkout.order.AppContext;
import com.paypal.checkout.order.CaptureOrderResult;
import com.paypal.checkout.order.OnCaptureComplete;
import com.paypal.checkout.order.Order;
import com.paypal.checkout.order.PurchaseUnit;
import com.paypal.checkout.paymentbutton.PaymentButton;

import java.util.ArrayList;

public class CarrinhoFragment extends Fragment {

    private int PAYPAL_REQ_CODE = 12;
    private TextView textView;
    private RecyclerView recyclerView;
    private TextView txtTotalProdutos;
    private Button btnFinalizar;
    private TextView txtPontosDisponiveis;
    /**
     * Created in onCreateView, which the lifecycle runs before onResume, where this service is
     * used again.
     */
    private CarrinhoService carrinhoService;
    private LinearLayout linearLayoutFinalizarPedido;

    /**
     * Filled with EnderecoUsuario items on each resume; the selection supplies the address id in
     * the order JSON.
     */
    private Spinner spinnerListaEnderecos;
    /**
     * Holds Formas items; the selected item's id and price feed validation, the order JSON and the
     * charged total.
     */
    private Spinner spinnerFormaDeEnvio;

    private Spinner spinnerData;
    private Spinner spinnerHorario;

    /**
     * Holds Formas_pagamento items; changing the selection swaps which submit control is visible.
     */
    private Spinner spinnerFormaPagamento;

    /**
     * Points the user wants to spend, parsed as an integer and checked against both the balance
     * and the products total.
     */
    private EditText pontos;
    private EditText cupom;

    private PaymentButton payPalButton;
    private Button btnAdicionarEndereco;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_carrinho, container, false);

        textView = root.findViewById(R.id.text_notifications);
        txtTotalProdutos = root.findViewById(R.id.txtTotalProdutos);
        btnFinalizar = root.findViewById(R.id.btnFinalizar);
        txtPontosDisponiveis = root.findViewById(R.id.txtPontosDisponiveis);
        linearLayoutFinalizarPedido = root.findViewById(R.id.linearLayoutFinalizarPedido);

        spinnerListaEnderecos = root.findViewById(R.id.spinnerZone);
        spinnerFormaDeEnvio = root.findViewById(R.id.spinnerFormasEnvio);
        spinnerData = root.findViewById(R.id.spinnerData);
        spinnerHorario = root.findViewById(R.id.spinnerHorario);
        spinnerFormaPagamento = root.findViewById(R.id.spinnerFormaPagamento);
        pontos = root.findViewById(R.id.pontos);
        cupom = root.findViewById(R.id.cupom);
        payPalButton = root.findViewById(R.id.payPalButton);
        btnAdicionarEndereco = root.findViewById(R.id.btnAdicionarEndereco);

        // Requires DashboardFragment.responseDashboard to be filled already; while it is null this
        // line throws.
        txtPontosDisponiveis.setText(DashboardFragment.responseDashboard.getPts_acumulados());
        // Runs on both gaining and losing focus, since the focus flag is ignored, and checks only
        // non-empty input.
        pontos.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                String digitado = pontos.getText().toString().trim();
                if(!digitado.equals("")){
                    try {
                        Integer p = Integer.parseInt(digitado);
                        Integer pontosAcumulados = Integer.parseInt(DashboardFragment.responseDashboard.getPts_acumulados());
                        // For example, with a balance of "50", typing 80 shows the limit of 50 and
                        // clears the field, while typing 30 confirms that 30 points will be used.
                        if(p > pontosAcumulados){
                            CustomAlert.getInstance().show(
                                    getContext(),
                                    "Você pode usar somente até " + pontosAcumulados+" pontos.");
                            pontos.setText("");
                        }else{
                            CustomAlert.getInstance().show(getContext(),"Serão utilizados " + p + " pontos.");
                        }
                    }catch(NumberFormatException nfe) {
                        // Reached when either the typed text or the stored balance fails to parse
                        // as an integer.
                        CustomAlert.getInstance().show(getContext(), "Quantidade de pontos indisponível.");
                        pontos.setText("");
                    }
                }
            }
        });

        this.carrinhoService = new CarrinhoService(getContext());
        // The confirm dialog has no listener for "Não". Its positive button runs validation; on
        // failure validarPedido has already shown its own alert and nothing is stored.
        this.btnFinalizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomAlert.getInstance().show(
                        getContext(),
                        getString(R.string.app_name),
                        "Confirma o pedido?",
                        "Realizar Pedido",
                        "Não",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if(validarPedido()) {
                                    // The JSON is built only after validation passes, so the
                                    // shipping, date and time selections it reads are non-null.
                                    gravarCheckPedido();
                                    PedidoComprasService.checkPedido(CarrinhoFragment.this);
                                }
                            }
                        },
                        null
                );
            }
        });

        this.payPalButton.setup(
                new CreateOrder() {
                    @Override
                    public void create(CreateOrderActions createOrderActions) {
                        // When validation fails, createOrderActions.create is not called from
                        // here, and the alert from validarPedido is what the user sees.
                        if(validarPedido()) {
                            ArrayList<PurchaseUnit> purchaseUnits = new ArrayList<>();
                            // A single purchase unit whose amount is the whole-number string from
                            // getCalculoTotalComPontos, which also refreshes the total label; the
                            // currency is fixed as JPY.
                            purchaseUnits.add(
                                    new PurchaseUnit.Builder()
                                            .amount(
                                                    new Amount.Builder()
                                                            .currencyCode(CurrencyCode.JPY)
                                                            .value(getCalculoTotalComPontos())
                                                            .build()
                                            )
                                            .build()
                            );
                            // With the CAPTURE intent, approval alone does not complete the
                            // payment; the onApprove callback below performs the capture.
                            Order order = new Order(
                                    OrderIntent.CAPTURE,
                                    new AppContext.Builder()
                                            .userAction(UserAction.PAY_NOW)
                                            .build(),
                                    purchaseUnits
                            );

                            createOrderActions.create(order, (CreateOrderActions.OnOrderCreated) null);
                        }
                    }
                }, new OnApprove() {
                    @Override
                    public void onApprove(Approval approval) {
                        // The order is stored and sent only once capture completes, so a cancelled
                        // or failed payment never reaches gravarPedido.
                        approval.getOrderActions().capture(new OnCaptureComplete() {
                            @Override
                            public void onCaptureComplete(CaptureOrderResult result) {
                                Toast.makeText(
                                        CarrinhoFragment.this.getContext(),
                                        "Pagamento Paypal realizado com sucesso!",
                                        Toast.LENGTH_LONG
                                ).show();
                                gravarPedido();
                                PedidoComprasService.enviarPedido(CarrinhoFragment.this);
                                payPalButton.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }, new OnCancel() {
                    @Override
                    public void onCancel() {
                        // Cancel and error both clear the stored order through limparPedido and
                        // make the PayPal button visible again.
                        PedidoComprasService.limparPedido(getContext());
                        Toast.makeText(
                                CarrinhoFragment.this.getContext(),
                                "Pagamento Paypal cancelado",
                                Toast.LENGTH_LONG
                        ).show();
                        payPalButton.setVisibility(View.VISIBLE);
                    }
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        PedidoComprasService.limparPedido(getContext());
                        Toast.makeText(
                                CarrinhoFragment.this.getContext(),
                                errorInfo.getReason(),
                                Toast.LENGTH_LONG
                        ).show();
                        payPalButton.setVisibility(View.VISIBLE);
                    }
                });

        this.btnAdicionarEndereco.setOnClickListener(clickAdicionarEndereco);

        this.spinnerFormaPagamento.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // posição 1: pagamento via PayPal
                if (position == 1) {
                    payPalButton.setVisibility(View.VISIBLE);
                    // Only one submit control shows at a time. The total label is cleared here and
                    // filled again when getCalculoTotalComPontos runs during order creation.
                    btnFinalizar.setVisibility(View.GONE);
                    txtTotalProdutos.setText("");
                } else {
                    payPalButton.setVisibility(View.GONE);
                    btnFinalizar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                payPalButton.setVisibility(View.INVISIBLE);
                btnFinalizar.setVisibility(View.VISIBLE);
            }

        });

        this.recyclerView = root.findViewById(R.id.recyclerView);
        atualizarLista();

        this.carrinhoService.carregarFormasDeEnvio(spinnerFormaDeEnvio, spinnerData, spinnerHorario);
        this.carrinhoService.carregarFormasDePagamento(spinnerFormaPagamento, CarrinhoFragment.this);

        return root;
    }

    /**
     * Initialized with the fragment object, so it already exists when onCreateView attaches it to
     * the button.
     */
    private View.OnClickListener clickAdicionarEndereco = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            UtilsActivity.getInstance().startActivity(CarrinhoFragment.this.getActivity(), EnderecoActivity.class );
        }
    };

    /**
     * Checks, in order, the shipping form (which must also have a non-null id), the date, the
     * time, and then the two points rules. The first failure shows its alert and returns false; &&
     * skips the second points rule when the first one fails.
     */
    private boolean validarPedido(){
        Formas formas = (Formas)this.spinnerFormaDeEnvio.getSelectedItem();
        if(formas == null || formas.getId() == null){
            CustomAlert.getInstance().show(getActivity(), "Escolha a forma de Envio");
            return false;
        }
        if(this.spinnerData.getSelectedItem() == null){
            CustomAlert.getInstance().show(getActivity(), "Escolha a Data");
            return false;
        }
        if(this.spinnerHorario.getSelectedItem() == null){
            CustomAlert.getInstance().show(getActivity(), "Escolha o Horário");
            return false;
        }

        return regraQuantidadePontosDisponiveis() && regraQuantidadePontosUtilizaveis();
    }

    /**
     * An empty field means no points are used and passes. Otherwise, with a balance of "50",
     * typing 60 clears the field and returns false, and typing 50 returns true.
     */
    private boolean regraQuantidadePontosDisponiveis() {
        if(pontos.getText().toString() == null || pontos.getText().toString().isEmpty()) {
            return true;
        }

        try {
            Integer pts = Integer.parseInt(pontos.getText().toString());
            Integer ptsAcumulados = Integer.parseInt(DashboardFragment.responseDashboard.getPts_acumulados());

            if(pts > ptsAcumulados){
                pontos.setText("");
                CustomAlert.getInstance().show(getActivity(), "Quantidade de pontos indisponível.");
                return false;
            }

            return true;

        }catch(NumberFormatException nfe) {
            CustomAlert.getInstance().show(getActivity(), "Quantidade de pontos indisponível.");
            nfe.printStackTrace();
            return false;
        }
    }

    /**
     * Caps points at the products total, comparing an int against a Double: with a total of 35.9,
     * 36 fails and 35 passes. Unlike the balance rule, a failure here leaves the typed value in
     * the field.
     */
    private boolean regraQuantidadePontosUtilizaveis(){
        if(pontos.getText().toString() == null || pontos.getText().toString().isEmpty()) {
            return true;
        }

        try {
            Integer pts = Integer.parseInt(pontos.getText().toString());
            Double totalProdutos = CarrinhoComprasGlobal.getTotalProdutos();

            if(pts > totalProdutos){
                CustomAlert.getInstance().show(getActivity(), "Só é possível usar até "+ totalProdutos +" pontos.");
                return false;
            }

            return true;
        }catch(NumberFormatException nfe) {
            CustomAlert.getInstance().show(getActivity(), "Quantidade de pontos indisponível.");
            nfe.printStackTrace();
            return false;
        }
    }

    /**
     * Used on the PayPal capture path.
     */
    private void gravarPedido(){
        PedidoComprasService.gravarNasPreferencias(getContext(), getJsonDadosPedido());
    }

    /**
     * Used on the confirm-button path; it stores the same JSON through a different service method.
     */
    private void gravarCheckPedido(){
        PedidoComprasService.gravarCheckNasPreferencias(getContext(), getJsonDadosPedido());
    }

    /**
     * Builds DadosRegistrarVenda from the current selections and cart and serializes it with Gson.
     * The shipping, payment, date and time selections are read without null checks, so all four
     * must be selected. Both callers run only after validarPedido, which covers shipping, date and
     * time.
     */
    private String getJsonDadosPedido(){
        DadosRegistrarVenda dadosRegistrarVenda = new DadosRegistrarVenda();

        Cabecalho cabecalho = new Cabecalho();
        Formas formas = (Formas)this.spinnerFormaDeEnvio.getSelectedItem();

        // The shipping id is stored as a string, while the payment id is stored as an Integer.
        cabecalho.setId_forma_entrega("" + formas.getId());

        Formas_pagamento formaPagamento = (Formas_pagamento) this.spinnerFormaPagamento.getSelectedItem();
        cabecalho.setId_forma_pagamento(new Integer(formaPagamento.getId()));

        if(this.cupom != null && this.cupom.getText() != null) {
            cabecalho.setCupom(this.cupom.getText().toString());
        }

        // Points go in as raw text, so an empty field gives an empty string.
        cabecalho.setPontos(this.pontos.getText().toString());

        cabecalho.setSt_paypal(1);
        cabecalho.setCustomer_id(LoginActivity.responseLogin.getUsuario().getId());
        // This is CarrinhoComprasGlobal.getTotal, not the points-and-shipping figure from
        // getCalculoTotalComPontos.
        cabecalho.setTotal(CarrinhoComprasGlobal.getTotal());
        cabecalho.setIp("0.0.0.0");
        cabecalho.setUser_agent("Mobile");
        cabecalho.setData_entrega(this.spinnerData.getSelectedItem().toString());
        cabecalho.setHora_entrega(this.spinnerHorario.getSelectedItem().toString());
        cabecalho.setObservacao("");

        // The address id is set only when a saved address is selected; otherwise the header keeps
        // its default.
        if(this.spinnerListaEnderecos.getSelectedItem() != null) {
            cabecalho.setAddress_id(
                    ((EnderecoUsuario) this.spinnerListaEnderecos.getSelectedItem()).getAddress_id()
            );
        }

        dadosRegistrarVenda.setCabecalho(cabecalho);

        // Items are read from the cart service at the moment the JSON is built.
        dadosRegistrarVenda.setItens(this.carrinhoService.listaItens());

        return new Gson().toJson(dadosRegistrarVenda);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the empty-cart state follows changes made elsewhere to
        // CarrinhoComprasGlobal.
        configuraElementosVisuais();
        // Reloaded here so an address added on EnderecoActivity shows on return.
        this.carrinhoService.carregarListaEnderecos(spinnerListaEnderecos);
        // Runs on every resume; this is the same call the capture path makes after storing the
        // order.
        PedidoComprasService.enviarPedido(this);
    }

    private void configuraElementosVisuais() {
        // An empty cart hides the whole section with the spinners and submit controls, and shows
        // the message in its place.
        if(CarrinhoComprasGlobal.isEmpty()) {
            this.textView.setText("Nenhum produto no carrinho!");
            this.linearLayoutFinalizarPedido.setVisibility(View.GONE);
        }else {
            this.textView.setText("");
            this.linearLayoutFinalizarPedido.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called once from onCreateView; the recycler is set up before the adapter built from
     * CarrinhoComprasGlobal.listaProdutos is attached.
     */
    private void atualizarLista() {
        ProdutoAdapter adapter = new ProdutoAdapter(CarrinhoComprasGlobal.listaProdutos(), getActivity(), true);

        UtilsActivity.getInstance().initRecyclerView(getActivity(), this.recyclerView);
        this.recyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the amount to charge as a whole-number string: the products total, minus the points,
     * plus the selected shipping price. For example, total 120.0, points "20" and shipping "15.5"
     * give 115.5, which is shown and returned as "115". An empty or non-numeric points field makes
     * parseInt throw; that is caught, so shipping is still added, and a bad shipping price is
     * skipped the same way.
     */
    public String getCalculoTotalComPontos(){
        Double totalRetorno = CarrinhoComprasGlobal.getTotalProdutos();
        if(this.pontos != null
                && this.pontos.getText() != null
                && this.pontos.getText().toString() != null
        ) {
            try {
                Integer pontosUsados = Integer.parseInt(this.pontos.getText().toString());
                totalRetorno -= pontosUsados;
            }catch (NumberFormatException nfe){
                nfe.printStackTrace();
            }
            try{
                Formas formas = (Formas)this.spinnerFormaDeEnvio.getSelectedItem();
                if(formas != null) {
                    Double priceFrete = Double.parseDouble(formas.getPrice());
                    totalRetorno += priceFrete;
                }
            }catch (NumberFormatException nfe){
                nfe.printStackTrace();
            }
        }

        // intValue truncates toward zero, so cents are dropped rather than rounded.
        String retorno = "" + totalRetorno.intValue();
        try {
            // Each time the total is computed, the label is updated as a side effect, including
            // from the PayPal create callback.
            this.txtTotalProdutos.setText("Total: " + retorno);
        }catch (NullPointerException npe){
            npe.printStackTrace();
        }

        return retorno;
    }

}
