/*
 * Shows a list of Categoria objects as RecyclerView rows built from layout_item_categoria, loading
 * each category image with Picasso. A click on a row opens ListaProdutosActivity. The chosen
 * category is handed over through the static field ListaProdutosActivity.ID_CATEGORIA, which is
 * written just before the activity is started, not through an intent extra.
 */
package br.com.dornevan.saudesabor.ui.login.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dornevan.saudesabor.R;
import br.com.dornevan.saudesabor.model.Categoria;
import br.com.dornevan.saudesabor.ui.login.ListaProdutosActivity;
import br.com.dornevan.saudesabor.utils.UtilsActivity;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CategoriaAdapter
		extends RecyclerView.Adapter<CategoriaAdapter.CategoriaViewHolder> {
	
	/**
	 * The empty list is replaced by the constructor argument, so the adapter keeps the caller's
	 * own list and getItemCount reads its size each time it is called.
	 */
	private List<Categoria> listaCategorias = new ArrayList<Categoria>();
	/**
	 * Needed later by the click listener to start ListaProdutosActivity through UtilsActivity.
	 */
	private Context context;
	
	public CategoriaAdapter(List<Categoria> listaCategorias, Context context) {
		this.listaCategorias = listaCategorias;
		this.context = context;
	}
	
	@Override
	public CategoriaAdapter.CategoriaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView =
				LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_categoria,
				                                                 parent, false);
		return new CategoriaAdapter.CategoriaViewHolder(itemView);
	}
	
	@Override
	public void onBindViewHolder(CategoriaViewHolder holder, int position) {
		
		// Declared final so the anonymous listener can capture this row's category. A new listener
		// is set on every bind, so a recycled row opens the category it currently shows.
		final Categoria categoria = listaCategorias.get(position);
		
		
		Picasso.get().load(categoria.getCategory_image()).into(holder.getImagemCategoria());
		
		holder.getItemCategoriaLinearLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The id must be stored before startActivity, so the static field already holds
				// this row's category when the new activity starts.
				ListaProdutosActivity.ID_CATEGORIA = categoria.getCategory_id();
				UtilsActivity.getInstance().startActivity(context, ListaProdutosActivity.class);
				
			}
		});
		
	}
	
	@Override
	public int getItemCount() {
		return listaCategorias.size();
	}
	
	/**
	 * Holds the views of one category row. The constructor looks up only the image and the
	 * clickable container; the two text fields stay unset unless their setters are called.
	 */
	public class CategoriaViewHolder extends RecyclerView.ViewHolder {
		
		protected TextView txtNome;
		
		protected TextView txtDescricao;
		
		protected ImageView imagemCategoria;
		
		protected LinearLayoutCompat itemCategoriaLinearLayout;
		
		
		public CategoriaViewHolder(View itemView) {
			
			super(itemView);
			
			imagemCategoria = itemView.findViewById(R.id.imagem);
			itemCategoriaLinearLayout =
					itemView.findViewById(R.id.itemLinearLayout);
			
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
		
		public ImageView getImagemCategoria() {
			return imagemCategoria;
		}
		
		public void setImagemCategoria(ImageView imagemCategoria) {
			this.imagemCategoria = imagemCategoria;
		}
		
		public LinearLayoutCompat getItemCategoriaLinearLayout() {
			return itemCategoriaLinearLayout;
		}
		
		public void setItemCategoriaLinearLayout(LinearLayoutCompat itemCategoriaLinearLayout) {
			this.itemCategoriaLinearLayout = itemCategoriaLinearLayout;
		}
	}
	
	
}
