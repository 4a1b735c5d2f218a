/*
 * Hosts one fragment at a time in the R.id.container view: the dashboard on a fresh start, then
 * whichever screen the options menu picks. Every menu choice goes through mostrar, which swaps in
 * a newly built fragment with a replace transaction. No back stack entry is added, so the previous
 * screen and its state are dropped rather than kept.
 */
package br.com.dornevan.saudesabor.ui.login;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import br.com.dornevan.saudesabor.R;
import br.com.dornevan.saudesabor.ui.login.ui.dashboard.DashboardFragment;
import br.com.dornevan.saudesabor.ui.login.ui.notifications.CarrinhoFragment;
import br.com.dornevan.saudesabor.ui.login.ui.notifications.ComprasFragment;
import br.com.dornevan.saudesabor.ui.login.ui.notifications.FavoritosFragment;
import br.com.dornevan.saudesabor.ui.login.ui.notifications.HistoricoComprasFragment;
import br.com.dornevan.saudesabor.ui.login.ui.notifications.LeitorNutrientesFragment;
import br.com.dornevan.saudesabor.ui.login.ui.notifications.MinhaListaFragment;
import br.com.dornevan.saudesabor.ui.login.ui.notifications.PainelAnunciosFragment;

/**
 * The main screen: the dashboard first, then the screen picked in the action bar's menu.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a fresh start: after recreation the fragment manager restores the fragment that
        // was showing, and adding a dashboard here would replace it.
        if (savedInstanceState == null) {
            mostrar(new DashboardFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible; the item ids it defines are the ones
        // matched in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_principal, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known id builds a new fragment instance and returns mostrar's true to mark the
        // click as handled.
        switch (item.getItemId()) {
            case R.id.menu_dashboard:
                return mostrar(new DashboardFragment());
            case R.id.menu_compras:
                return mostrar(new ComprasFragment());
            case R.id.menu_carrinho:
                return mostrar(new CarrinhoFragment());
            case R.id.menu_favoritos:
                return mostrar(new FavoritosFragment());
            case R.id.menu_painel_anuncios:
                return mostrar(new PainelAnunciosFragment());
            case R.id.menu_historico_compras:
                return mostrar(new HistoricoComprasFragment());
            case R.id.menu_minha_lista:
                return mostrar(new MinhaListaFragment());
            case R.id.menu_leitor_nutrientes:
                return mostrar(new LeitorNutrientesFragment());
            default:
                // Ids not listed above, such as the action bar's home button, go to the default
                // handling.
                return super.onOptionsItemSelected(item);
        }
    }

    private boolean mostrar(Fragment fragment) {
        // replace removes whatever fragment the container holds. commit only schedules the change
        // on the main thread, so the new fragment is not yet in place when this returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        return true;
    }
}
