/*
 * Shows three input fields for one tyre (width, profile and rim) and works in one of two modes,
 * documentation or installed, chosen by a creation argument. Each change to a field parses its
 * text, stores the number in the static calculator JFormNeumaticos.calculoNeumaticoDiametro under
 * the matching mode, and refreshes that mode's diameter. The diameter is shown in a TextView
 * looked up in the host activity, not in this fragment's layout. Instances of both modes can write
 * to the same calculator object, and each updates only its own diameter field.
 */
package velmeZa.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import velmeZa.forms.JFormNeumaticos;
import velmeZa.forms.R;
import velmeZa.transmisionesYDatos.JInspCte;

import java.text.DecimalFormat;

import utiles.JDepuracion;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FragmentNeumaticosEuropeosItem#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragmentNeumaticosEuropeosItem extends Fragment {
    /**
     * Argument key for the mode; onCreate accepts only "documentacion" or "instalado".
     */
    private static final String ARG_PARAM1 = "tipo";
    private static final String ARG_PARAM2 = "";

    /**
     * Stays null if the argument is absent or unrecognised, and then every handler below does
     * nothing.
     */
    private Tipo TIPO;


    private enum Tipo {
        DOCUMENTACION,
        INSTALADO
    };

    /**
     * These two diameter views belong to the activity, so the activity layout must already contain
     * them when onCreateView runs.
     */
    private TextView txtDiametroDocumentacion;
    private TextView txtDiametroInstalado;
    private EditText txtAnchura;
    private EditText txtPerfil;
    private EditText txtLlanta;

    public FragmentNeumaticosEuropeosItem() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FragmentNeumaticosEuropeosItem.
     */
    public static FragmentNeumaticosEuropeosItem newInstance(String param1, String param2) {
        FragmentNeumaticosEuropeosItem fragment = new FragmentNeumaticosEuropeosItem();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String sParametro = getArguments().getString(ARG_PARAM1);
            if (sParametro.equals("documentacion")) {
                TIPO = Tipo.DOCUMENTACION;
            } else if (sParametro.equals("instalado")) {
                TIPO = Tipo.INSTALADO;
            } else {
                JDepuracion.anadirTexto(getClass().getName(), "Tipo elegido no reconocido");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vista = null;
        try {
            // Inflate the layout for this fragment
            vista = inflater.inflate(R.layout.fragment_neumaticos_europeos_item, container, false);

            // The activity is searched for these views rather than vista, because the diameter
            // fields are not in this fragment's layout.
            txtDiametroDocumentacion = getActivity().findViewById(R.id.txtDiametroDocumentacion);
            txtDiametroInstalado = getActivity().findViewById(R.id.txtDiametroInstalado);
            txtAnchura = vista.findViewById(R.id.txtAnchura);
            txtPerfil = vista.findViewById(R.id.txtPerfil);
            txtLlanta = vista.findViewById(R.id.txtLlanta);

            setListeners();
        } catch (Throwable e){
            JDepuracion.anadirTexto(getClass().getName(), e);
        }
        return vista;
    }

    private void setListeners() {
        // One listener serves all three fields, picks the handler by view id, and acts only when a
        // field loses focus.
        View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    int id = view.getId();
                    if (id == txtAnchura.getId()) {
                        txtAnchuraFocusLost();
                    } else if (id == txtPerfil.getId()) {
                        txtPerfilFocusLost();
                    } else if (id == txtLlanta.getId()) {
                        txtLlantaFocusLost();
                    }
                }
            }
        };
        txtAnchura.setOnFocusChangeListener(onFocusChangeListener);
        txtPerfil.setOnFocusChangeListener(onFocusChangeListener);
        txtLlanta.setOnFocusChangeListener(onFocusChangeListener);

        // The same handlers also run on every text change, so the diameter updates while the user
        // types and not only when focus leaves the field.
        txtAnchura.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                txtAnchuraFocusLost();
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        txtPerfil.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                txtPerfilFocusLost();
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        txtLlanta.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                txtLlantaFocusLost();
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
    }

    private void txtAnchuraFocusLost() {
        // The text goes through JInspCte.mdValor0 before being stored, and the field's own mode
        // decides which calculator setter receives it.
        double dAnchura = JInspCte.mdValor0(txtAnchura.getText().toString());
        if (TIPO == Tipo.DOCUMENTACION) {
            JFormNeumaticos.calculoNeumaticoDiametro.setAnchuraDocumentacion(dAnchura);
            actualizarDiametro();
        } else if (TIPO == Tipo.INSTALADO) {
            JFormNeumaticos.calculoNeumaticoDiametro.setAnchuraInstalado(dAnchura);
            actualizarDiametro();
        }
    }

    private void txtPerfilFocusLost() {
        double dPerfil = JInspCte.mdValor0(txtPerfil.getText().toString());
        if (TIPO == Tipo.DOCUMENTACION) {
            JFormNeumaticos.calculoNeumaticoDiametro.setPerfilDocumentacion(dPerfil);
            actualizarDiametro();
        } else if (TIPO == Tipo.INSTALADO) {
            JFormNeumaticos.calculoNeumaticoDiametro.setPerfilInstalado(dPerfil);
            actualizarDiametro();
        }
    }

    private void txtLlantaFocusLost() {
        double dLlanta = JInspCte.mdValor0(txtLlanta.getText().toString());
        if (TIPO == Tipo.DOCUMENTACION) {
            JFormNeumaticos.calculoNeumaticoDiametro.setLlantaDocumentacion(dLlanta);
            actualizarDiametro();
        } else if (TIPO == Tipo.INSTALADO) {
            JFormNeumaticos.calculoNeumaticoDiametro.setLlantaInstalado(dLlanta);
            actualizarDiametro();
        }
    }

    private void actualizarDiametro() {
        if(TIPO == Tipo.DOCUMENTACION) {
            double dAnchura = JFormNeumaticos.calculoNeumaticoDiametro.getAnchuraDocumentacion();
            double dPerfil = JFormNeumaticos.calculoNeumaticoDiametro.getPerfilDocumentacion();
            double dLlanta = JFormNeumaticos.calculoNeumaticoDiametro.getLlantaDocumentacion();
            // The diameter is computed only when width, profile and rim are all above zero;
            // otherwise the "..." placeholder is shown.
            if (dAnchura > 0 && dPerfil > 0 && dLlanta > 0) {
                double dDocumentacion = JFormNeumaticos.calculoNeumaticoDiametro.getDiametroDocumentacion();
                // "0.0" keeps exactly one decimal; for example, 620 is shown as "620.0" and 634.94
                // as "634.9".
                txtDiametroDocumentacion.setText(new DecimalFormat("0.0").format(dDocumentacion));
            } else {
                txtDiametroDocumentacion.setText("...");
            }
        } else if (TIPO == Tipo.INSTALADO) {
            double dAnchura = JFormNeumaticos.calculoNeumaticoDiametro.getAnchuraInstalado();
            double dPerfil = JFormNeumaticos.calculoNeumaticoDiametro.getPerfilInstalado();
            double dLlanta = JFormNeumaticos.calculoNeumaticoDiametro.getLlantaInstalado();
            // Same rule for the installed values, written to the installed diameter field.
            if (dAnchura > 0 && dPerfil > 0 && dLlanta > 0) {
                double dInstalado = JFormNeumaticos.calculoNeumaticoDiametro.getDiametroInstalado();
                txtDiametroInstalado.setText(new DecimalFormat("0.0").format(dInstalado));
            } else {
                txtDiametroInstalado.setText("...");
            }
        }
    }
}
