/*
 * Shows the signed-in user's name, photo, accumulated points and ranking, and opens user editing
 * when the photo or name is tapped. Views are looked up and the dashboard request is sent in
 * onResume, so the data refreshes on every return to this screen. The user and token come from the
 * static LoginActivity.responseLogin. The response body is kept in the static responseDashboard,
 * which CarrinhoFragment reads for the points balance.
 */
package br.com.dornevan.saudesabor.ui.login.ui.dashboard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import br.com.dornevan.saudesabor.R;
import br.com.dornevan.saudesabor.model.ResponseDashboard;
import br.com.dornevan.saudesabor.service.ServiceConector;
import br.com.dornevan.saudesabor.ui.login.CadastrarUsuarioActivity;
import br.com.dornevan.saudesabor.ui.login.LoginActivity;
import br.com.dornevan.saudesabor.utils.UtilsActivity;
import br.com.dornevan.saudesabor.utils.components.alert.CustomAlert;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardFragment extends Fragment {

    private DashboardViewModel dashboardViewModel;
    /**
     * Kept from onCreateView so onResume can look up its child views later.
     */
    View root;
    private TextView txtPontosAcumulados;
    private TextView txtRanking;
    private TextView txtNome;
    private ImageView fotoUsuario;
    /**
     * Shared across screens: assigned only when a dashboard response has a body, and read by
     * CarrinhoFragment for the points balance, so it stays null until the first such response.
     */
    public static ResponseDashboard responseDashboard;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.dashboardViewModel =
                ViewModelProviders.of(this).get(DashboardViewModel.class);

        root = inflater.inflate(R.layout.fragment_dashboard, container, false);

        // The observer ignores the value, so the ViewModel's placeholder text never reaches the
        // layout.
        this.dashboardViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
            }
        });

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Views and listeners are bound again on every resume; setOnClickListener replaces the
        // previous listener rather than adding another.
        txtPontosAcumulados = root.findViewById(R.id.txtPontosAcumulados);
        txtRanking = root.findViewById(R.id.txtRanking);
        txtNome = root.findViewById(R.id.txtNome);
        fotoUsuario = root.findViewById(R.id.fotoUsuario);


        fotoUsuario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editarUsuario();
            }
        });

        txtNome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editarUsuario();
            }
        });

        // The photo arrives as Base64 text; a malformed string throws inside the try and is only
        // printed, leaving the image view as it was.
        if(LoginActivity.responseLogin.getUsuario().getPhoto() != null) {
            try {
                byte[] bytesFoto = Base64.decode(LoginActivity.responseLogin.getUsuario().getPhoto(), Base64.DEFAULT);
                Bitmap bitmapFoto = BitmapFactory.decodeByteArray(bytesFoto, 0, bytesFoto.length);
                fotoUsuario.setImageBitmap(bitmapFoto);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // The login token goes with the request. Retrofit runs the call asynchronously and
        // delivers callbacks on the main thread, so they can touch views directly.
        Call<ResponseDashboard> call = ServiceConector.getService(getActivity()).dashboard(LoginActivity.responseLogin.getToken());

        call.enqueue(new Callback<ResponseDashboard>() {
            @Override
            public void onResponse(Call<ResponseDashboard> call, Response<ResponseDashboard> response) {
                // A response without a body, such as an error status, leaves the texts and
                // responseDashboard unchanged.
                if(response.body() != null) {
                    DashboardFragment.responseDashboard = response.body();
                    txtPontosAcumulados.setText("Pontos: "+response.body().getPts_acumulados());
                    // For example, position 3 among 40 participants shows "Ranking: 3 de 40".
                    txtRanking.setText("Ranking: " + response.body().getPos_ranking() + " de " + response.body().getParticipantes());
                    txtNome.setText(
                            LoginActivity.responseLogin.getUsuario().getFirstname() + " " +
                                    LoginActivity.responseLogin.getUsuario().getLastname()
                    );
                }
            }

            @Override
            public void onFailure(Call<ResponseDashboard> call, Throwable t) {
                t.printStackTrace();
                // The fragment may be detached when the callback arrives, and getString needs an
                // attached fragment, so the alert is skipped then.
                if (getActivity() != null) {
                    CustomAlert.getInstance().show(getActivity(), getString(R.string.erro_conectividade));
                }
            }
        });

    }

    /**
     * Sets the static EDIT_MODE flag before launching CadastrarUsuarioActivity, so the flag is
     * already in place when that activity starts.
     */
    private void editarUsuario(){
        CadastrarUsuarioActivity.EDIT_MODE = true;
        UtilsActivity.getInstance().startActivity(getActivity(), CadastrarUsuarioActivity.class);
    }
}
