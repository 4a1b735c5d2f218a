/*
 * Shows Produto objects as rows built from layout_item_produto, each with an action button and a
 * favourite button, and sets their behaviour from flags given through the chained constructors. If
 * both removal flags are true, the action button is hidden. If only removerBotaoAdicionar is true,
 * it becomes a remove button that asks for confirmation and then replaces the list with the one
 * CarrinhoComprasGlobal.removerProduto returns. Otherwise it adds the product to the cart. The
 * favourite button sends an asynchronous Retrofit call and, when a body comes back, shows its
 * message and asks the optional ListaAtualizavelInterface to reload.
 */
package br.com.dornevan.saudesabor.ui.login.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dornevan.saudesabor.R;
import br.com.dornevan.saudesabor.model.Produto;
import br.com.dornevan.saudesabor.model.ResponseDorneVan;
import br.com.dornevan.saudesabor.service.CarrinhoComprasGlobal;
import br.com.dornevan.saudesabor.service.ServiceConector;
import br.com.dornevan.saudesabor.ui.login.LoginActivity;
import br.com.dornevan.saudesabor.ui.login.ui.notifications.ListaAtualizavelInterface;
import br.com.dornevan.saudesabor.utils.components.alert.CustomAlert;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProdutoAdapter
		extends RecyclerView.Adapter<ProdutoAdapter.ProdutoViewHolder> {
	
	private List<Produto> listaProdutos = new ArrayList<Produto>();
	private Context context;
	
	/**
	 * When true and removerBotaoRemover is false, the action button is switched to remove mode.
	 * When both flags are true, the button is hidden.
	 */
	private boolean removerBotaoAdicionar = false;
	
	private boolean removerBotaoRemover = false;
	
	/**
	 * Changes only the favourite button's label. The same endpoint, favoritarDesfavoritarProduto,
	 * is called either way.
	 */
	private boolean desfavoritar = false;
	
	/**
	 * Optional; when null, a favourite response shows its message but no list is reloaded.
	 */
	private ListaAtualizavelInterface listaAtualizavel;
	
	/**
	 * Each narrower constructor delegates here. Flags it does not take keep their false defaults,
	 * and listaAtualizavel stays null unless the six-argument constructor is used.
	 */
	public ProdutoAdapter(List<Produto> listaProdutos, Context context,
	                      boolean removerBotaoAdicionar) {
		this.listaProdutos = listaProdutos;
		this.context = context;
		this.removerBotaoAdicionar = removerBotaoAdicionar;
	}
	
	public ProdutoAdapter(List<Produto> listaProdutos, Context context) {
		this(listaProdutos, context, false);
	}
	
	public ProdutoAdapter(List<Produto> listaProdutos, Context context,
	                      boolean removerBotaoAdicionar,
	                      boolean removerBotaoRemover,
	                      boolean desfavoritar) {
		
		this(listaProdutos, context, removerBotaoAdicionar);
		this.removerBotaoRemover = removerBotaoRemover;
		this.desfavoritar = desfavoritar;
		
	}
	
	public ProdutoAdapter(List<Produto> listaProdutos, Context context,
	                      ListaAtualizavelInterface listaAtualizavel,
	                      boolean removerBotaoAdicionar,
	                      boolean removerBotaoRemover,
	                      boolean desfavoritar) {
		
		this(listaProdutos, context, removerBotaoAdicionar, removerBotaoRemover, desfavoritar);
		this.listaAtualizavel = listaAtualizavel;
		
	}
	
	@Override
	public ProdutoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView =
				LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_produto, parent, false);
		return new ProdutoViewHolder(itemView);
	}
	
	@Override
	public void onBindViewHolder(ProdutoViewHolder holder, int position) {
		
		final Produto produto = listaProdutos.get(position);
		
		holder.getTxtNome().setText(produto.getProduct());
		// Example: points 10 and a null date give the pontos string plus ": 10". With a date set,
		// " | Data: " and the date are appended.
		holder.getTxtDescricao().setText(context.getString(R.string.pontos) + ": " + produto.getPoints() + (produto.getDate() != null ? " | Data: " + produto.getDate() : ""));
		holder.getTxtPreco().setText(produto.getValor());
		holder.getTxtQuantidade().setText("Quantidade: " + produto.getQuantity());
		
		
		Picasso.get().load(produto.getProduct_image()).into(holder.getImagem());
		
		// The flags are set only in constructors, so every row of one adapter takes the same
		// branch, whatever its position.
		if (removerBotaoAdicionar && removerBotaoRemover) {
			holder.getBtnAdicionar().setVisibility(View.GONE);
		} else if (removerBotaoAdicionar) {
			holder.getBtnAdicionar().setText("Remover");
			
			// setBackground exists only from API 16 (JELLY_BEAN), so older devices use
			// setBackgroundDrawable.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				holder.getBtnAdicionar().setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.background_btn_remover));
			} else {
				holder.getBtnAdicionar().setBackground(ContextCompat.getDrawable(context, R.drawable.background_btn_remover));
			}
			
			holder.getBtnAdicionar().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// The cart is changed only inside the listener handed to CustomAlert, not
					// directly on the button click.
					CustomAlert.getInstance().show(context, context.getString(R.string.app_name), "Deseja remover uma unidade deste produto?", "Não", "Sim", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							// The adapter's data is swapped for the list removerProduto returns.
							// notifyDataSetChanged then redraws every row, because positions or
							// the row count may have changed.
							listaProdutos = new CarrinhoComprasGlobal(context).removerProduto(produto);
							ProdutoAdapter.this.notifyDataSetChanged();
							
							CustomAlert.getInstance().show(context, "Produto removido do carrinho.");
						}
					});
					
				}
			});
			
		} else {
			holder.getBtnAdicionar().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// A new CarrinhoComprasGlobal is built from the context on each click, and the
					// adapter's list is left unchanged.
					new CarrinhoComprasGlobal(context).adicionarProduto(produto);
					
					CustomAlert.getInstance().show(context, "Produto adicionado ao carrinho.");
				}
			});
		}
		
		if (desfavoritar) {
			holder.getBtnFavoritar().setText("Desfavoritar");
		}
		
		holder.getBtnFavoritar().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Precondition: LoginActivity.responseLogin must already be set by a login,
				// because its token is read here on every click.
				Call<ResponseDorneVan> call = ServiceConector.getService(context).favoritarDesfavoritarProduto(produto.getProduct_id(), LoginActivity.responseLogin.getToken());
				// enqueue runs the request off the calling thread. On Android, Retrofit delivers
				// onResponse and onFailure on the main thread, which lets them show dialogs.
				call.enqueue(new Callback<ResponseDorneVan>() {
					@Override
					public void onResponse(Call<ResponseDorneVan> call, Response<ResponseDorneVan> response) {
						
						// A response with no body, such as an error status, shows nothing and does
						// not reload the list.
						if (response.body() != null) {
							CustomAlert.getInstance().show(context, response.body().getMensagem());
							
							if (listaAtualizavel != null)
								listaAtualizavel.atualizarLista();
						}
						
					}
					
					@Override
					public void onFailure(Call<ResponseDorneVan> call, Throwable t) {
						// Only transport failures reach onFailure. Server error statuses go to
						// onResponse instead.
						CustomAlert.getInstance().show(context, context.getString(R.string.falha_comunicacao));
					}
				});
			}
		});
		
	}
	
	@Override
	public int getItemCount() {
		return listaProdutos.size();
	}
	
	/**
	 * Holds the views of one product row. All of them are looked up once in the constructor and
	 * reused when the row is recycled.
	 */
	public class ProdutoViewHolder extends RecyclerView.ViewHolder {
		
		protected TextView txtNome;
		
		protected TextView txtDescricao;
		
		protected TextView txtQuantidade;
		
		protected TextView txtPreco;
		
		protected ImageView imagem;
		
		protected Button btnAdicionar;
		
		protected Button btnFavoritar;
		
		protected LinearLayoutCompat itemLinearLayout;
		
		
		public ProdutoViewHolder(View itemView) {
			
			super(itemView);
			
			txtNome = itemView.findViewById(R.id.txtNome);
			txtDescricao = itemView.findViewById(R.id.txtDescricao);
			txtQuantidade = itemView.findViewById(R.id.txtQuantidade);
			txtPreco = itemView.findViewById(R.id.txtPreco);
			imagem = itemView.findViewById(R.id.imagem);
			// The action button is the view with id btnFinalizar in the item layout, even though
			// the field is named for adding.
			btnAdicionar = itemView.findViewById(R.id.btnFinalizar);
			btnFavoritar = itemView.findViewById(R.id.btnFavoritar);
			itemLinearLayout = itemView.findViewById(R.id.itemLinearLayout);
			
		}
		
		public TextView getTxtNome() {
			return txtNome;
		}
		
		public void setTxtNome(TextView txtNome) {
			this.txtNome = txtNome;
		}
		
		public TextView getTxtDescricao() {
			return txtDescricao;
		}
		
		public void setTxtDescricao(TextView txtDescricao) {
			this.txtDescricao = txtDescricao;
		}
		
		public TextView getTxtPreco() {
			return txtPreco;
		}
		
		public void setTxtPreco(TextView txtPreco) {
			this.txtPreco = txtPreco;
		}
		
		public ImageView getImagem() {
			return imagem;
		}
		
		public void setImagem(ImageView imagem) {
			this.imagem = imagem;
		}
		
		public LinearLayoutCompat getItemLinearLayout() {
			return itemLinearLayout;
		}
		
		public void setItemLinearLayout(LinearLayoutCompat itemLinearLayout) {
			this.itemLinearLayout = itemLinearLayout;
		}
		
		public Button getBtnAdicionar() {
			return btnAdicionar;
		}
		
		public void setBtnAdicionar(Button btnAdicionar) {
			this.btnAdicionar = btnAdicionar;
		}
		
		public TextView getTxtQuantidade() {
			return txtQuantidade;
		}
		
		public void setTxtQuantidade(TextView txtQuantidade) {
			this.txtQuantidade = txtQuantidade;
		}
		
		public Button getBtnFavoritar() {
			return btnFavoritar;
		}
		
		public void setBtnFavoritar(Button btnFavoritar) {
			this.btnFavoritar = btnFavoritar;
		}
	}
}
