/*
 * Builds one tyre-selection panel whose "tipo" argument decides whether it feeds the documented
 * side or the installed side of the shared JFormNeumaticos.calculoNeumaticoDiametro. On view
 * creation it starts a background thread that parses a tab-separated tyre table resource into
 * mapaNeumaticos, keyed by designation, then hands the sorted designations to the autocomplete
 * field on the UI thread. Picking an item or typing both look up the exact text in that map. A
 * match writes the tyre's diameter and rim into the calculator, shows the diameter in a field
 * owned by the activity, and fills the source and traction rows; no match resets them to 0.0 and
 * "...". The map is written by the loader thread and read by UI listeners, which is why it is a
 * synchronized map.
 */
package velmeZa.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import velmeZa.JDatosGeneralesP;
import velmeZa.forms.JFormNeumaticos;
import velmeZa.forms.R;
import velmeZa.tablas2.Neumatico;
import velmeZa.transmisionesYDatos.JDatosRecepcionEnviar;
import velmeZa.transmisionesYDatos.JInspCte;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.apache.commons.io.IOUtils;

import utiles.JDepuracion;

public class FragmentNeumaticosInglesesItem extends Fragment {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "tipo";
    private static final String ARG_PARAM2 = "";

    private String mParam1;
    private String mParam2;

    private AutoCompleteTextView acNeumaticoDesignacion;
    private TextView txtNeumaticoLlanta, txtICTrac, txtICNoTrac, txtDatosProvenientes;
    private LinearLayout layoutTraccion;
    private TextView txtDiametroDocumentacion, txtDiametroInstalado;
    private TextView txtCategoria;

    /**
     * Selects which half of the shared diameter calculator this fragment writes to and which
     * activity field shows the result.
     */
    private static enum Tipo {DOCUMENTACION, INSTALADO}

    // mapa con las designaciones de los neumáticos
    private Map<String, Neumatico> mapaNeumaticos = Collections.synchronizedMap(new HashMap<String, Neumatico>());
    /**
     * Stays null when there are no arguments or the "tipo" text is not recognised;
     * actualizarDiametro then updates only this fragment's own views and touches neither side of
     * the calculator.
     */
    private Tipo TIPO;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment FragmentNeumaticosInglesesItem.
     */
    public static FragmentNeumaticosInglesesItem newInstance(String param1, String param2) {
        // param1 must be exactly "documentacion" or "instalado" for onCreate to pick a side,
        // because the comparison is case-sensitive.
        FragmentNeumaticosInglesesItem fragment = new FragmentNeumaticosInglesesItem();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentNeumaticosInglesesItem() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String tipo = getArguments().getString(ARG_PARAM1);
            if (tipo.equals("documentacion")) TIPO = Tipo.DOCUMENTACION;
            else if (tipo.equals("instalado")) TIPO = Tipo.INSTALADO;
            else
                JDepuracion.anadirTexto(getClass().getName(), "Tipo elegido no reconocido");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View vista = null;
        // Any failure during setup is logged and swallowed. The returned view is null only when
        // inflation itself failed; otherwise the partly wired view is still returned.
        try {
            vista = inflater.inflate(R.layout.fragment_neumaticos_ingleses_item, container, false);

            txtCategoria = vista.findViewById(R.id.txtCategoria);
            acNeumaticoDesignacion = vista.findViewById(R.id.acNeumaticoDesignacion);
            txtNeumaticoLlanta = vista.findViewById(R.id.txtNeumaticoLlanta);
            txtDatosProvenientes = vista.findViewById(R.id.txtDatosProvenientes);
            txtICTrac = vista.findViewById(R.id.txtICTrac);
            txtICNoTrac = vista.findViewById(R.id.txtICNoTrac);
            layoutTraccion = vista.findViewById(R.id.layoutTraccion);

            // los campos de diámetro pertenecen a la actividad, no a este fragmento
            txtDiametroDocumentacion = getActivity().findViewById(R.id.txtDiametroDocumentacion);
            txtDiametroInstalado = getActivity().findViewById(R.id.txtDiametroInstalado);

            // setDatos only starts a thread and returns, so setDefaultValues runs before the table
            // is loaded. Until then every lookup hits an empty map and resets the values.
            setCategoriaVehiculoActual();
            setListeners();
            setDatos();
            setDefaultValues();
        } catch (Throwable e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
        }

        return vista;
    }

    private void setCategoriaVehiculoActual() {
        // Starts empty so a failure in getDatos leaves the category label with its layout text
        // instead of showing a blank category.
        String categoria = "";
        try {
            categoria = getDatos().getDatosBasicos().msCategoria;
        } catch (Throwable ignored) {
        }
        System.out.println("CATEGORIA: " + categoria);

        if (!categoria.isEmpty()) txtCategoria.setText("Categoría del vehículo: " + categoria);
    }

    private JDatosRecepcionEnviar getDatos() throws Throwable {
        // With exactly one record in the general data it uses that record; otherwise it calls
        // getDatos("msMatricula") on the same collection.
        if (JDatosGeneralesP.getDatosGeneralesForms().getDatos().size() == 1)
            return JDatosGeneralesP.getDatosGeneralesForms().getDatos().get(0);
        else
            return JDatosGeneralesP.getDatosGeneralesForms().getDatos().getDatos("msMatricula");
    }

    private void setDefaultValues() {
        // The source and traction rows stay hidden until a selected tyre carries those values.
        txtDatosProvenientes.setVisibility(View.GONE);
        layoutTraccion.setVisibility(View.GONE);
    }

    private void setListeners() {
        acNeumaticoDesignacion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // Selecting from the dropdown and typing both end in actualizarDiametro, so the
                // same exact-key lookup decides the outcome either way.
                String designacionElegida = adapterView.getItemAtPosition(pos).toString();
                Neumatico neumaticoTemp = mapaNeumaticos.get(designacionElegida);
                actualizarDiametro(neumaticoTemp);
            }
        });

        // cuando cambia el texto en el campo de la designación del neumático
        acNeumaticoDesignacion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke. A partial or differently cased designation is not a map
                // key, so it yields null and the calculator side is reset to 0.0 until the text
                // matches a key exactly.
                String designacionElegida = acNeumaticoDesignacion.getText().toString();
                Neumatico neumaticoTemp = mapaNeumaticos.get(designacionElegida);
                actualizarDiametro(neumaticoTemp);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Pushes one tyre, or its absence when the argument is null, into the calculator side chosen
     * by TIPO and into the visible fields, keeping both consistent.
     */
    private void actualizarDiametro(Neumatico neumaticoElegido) {
        if (neumaticoElegido != null) {
            String diametroString = neumaticoElegido.getDiametro();
            // The table stores numbers as text, so the diameter and rim are converted with
            // JInspCte.mdValor0 before they reach the calculator.
            double diametroSalida = JInspCte.mdValor0(diametroString);
            String llantaString = neumaticoElegido.getLlanta();
            double llantaSalida = JInspCte.mdValor0(llantaString);

            txtNeumaticoLlanta.setText(llantaString);
            if (TIPO == Tipo.DOCUMENTACION) {
                JFormNeumaticos.calculoNeumaticoDiametro.setDiametroDocumentacion(diametroSalida);
                JFormNeumaticos.calculoNeumaticoDiametro.setLlantaDocumentacion(llantaSalida);
                // Formats to one decimal place; for example, a diameter of 640 is shown as
                // "640.0".
                txtDiametroDocumentacion.setText(new DecimalFormat("0.0").format(diametroSalida));
            } else if (TIPO == Tipo.INSTALADO) {
                JFormNeumaticos.calculoNeumaticoDiametro.setDiametroInstalado(diametroSalida);
                JFormNeumaticos.calculoNeumaticoDiametro.setLlantaInstalado(llantaSalida);
                txtDiametroInstalado.setText(new DecimalFormat("0.0").format(diametroSalida));
            }

            // opcional
            if (!neumaticoElegido.getFuenteDatos().isEmpty()) {
                txtDatosProvenientes.setVisibility(View.VISIBLE);
                txtDatosProvenientes.setText("Fuente datos: " + neumaticoElegido.getFuenteDatos());
            } else {
                txtDatosProvenientes.setVisibility(View.GONE);
            }
            // The traction row ends up hidden only when both indices are empty and visible when
            // either one has text; for example, an empty traction index with "120" for the other
            // still shows the row.
            if (neumaticoElegido.getIcConTraccion().isEmpty() && neumaticoElegido.getIcSinTraccion().isEmpty())
                layoutTraccion.setVisibility(View.GONE);
            // Both fields take the new tyre's indices, empty where it lacks one.
            txtICTrac.setText(neumaticoElegido.getIcConTraccion());
            txtICNoTrac.setText(neumaticoElegido.getIcSinTraccion());
            if (!neumaticoElegido.getIcConTraccion().isEmpty()) {
                layoutTraccion.setVisibility(View.VISIBLE);
            }
            if (!neumaticoElegido.getIcSinTraccion().isEmpty()) {
                layoutTraccion.setVisibility(View.VISIBLE);
            }


        } else {
            // With no matching tyre, the rim and the chosen diameter field show "...", and that
            // side of the calculator is zeroed so no earlier selection lingers.
            txtNeumaticoLlanta.setText("...");
            txtDatosProvenientes.setVisibility(View.GONE);
            layoutTraccion.setVisibility(View.GONE);

            if (TIPO == Tipo.DOCUMENTACION) {
                JFormNeumaticos.calculoNeumaticoDiametro.setDiametroDocumentacion(0.0);
                JFormNeumaticos.calculoNeumaticoDiametro.setLlantaDocumentacion(0.0);
                txtDiametroDocumentacion.setText("...");
            } else if (TIPO == Tipo.INSTALADO) {
                JFormNeumaticos.calculoNeumaticoDiametro.setDiametroInstalado(0.0);
                JFormNeumaticos.calculoNeumaticoDiametro.setLlantaInstalado(0.0);
                txtDiametroInstalado.setText("...");
            }
        }
    }

    private void setDatos() throws Throwable {
        // The stream is opened here on the UI thread, but it is read and closed inside the worker
        // thread below.
        InputStream stream = JFormNeumaticos.class.getResourceAsStream("/velmeZa/tablas2/ficheros/tabla_neumaticos.txt");

        // Parsing runs off the UI thread. The listeners may read mapaNeumaticos while this thread
        // is still filling it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String todoElArchivo = IOUtils.toString(stream);
                    stream.close();
                    // Separación por filas
                    String filas[] = todoElArchivo.split("\n");

                    String[] filaDatos = null;

                    for (String filaLeida : filas) {
                        System.out.println(filaLeida);
                        filaDatos = filaLeida.split("\t");

                        // Each row holds code, rim, designation and diameter. DE2y3RUEDAS rows add
                        // a source in column 4, and AGRI_QUAD_ATV rows add a source, an index
                        // without traction and an index with traction in columns 4 to 6. Any other
                        // code gets DESCONOCIDA with empty extras. A row with too few columns
                        // throws, and the outer catch then ends the whole load before the adapter
                        // is set.
                        Neumatico.Categoria categoria = Neumatico.Categoria.DESCONOCIDA;
                        String codigo = filaDatos[0], llanta = filaDatos[1], designacion = filaDatos[2], diametro = filaDatos[3],
                            fuente = "", icSinTrac = "", icConTrac = "";

                        switch (codigo) {
                            case "MNO":
                                categoria = Neumatico.Categoria.MNO;
                                break;
                            case "DE2y3RUEDAS":
                                categoria = Neumatico.Categoria.DE2y3RUEDAS;
                                fuente = filaDatos[4];
                                break;
                            case "AGRI_QUAD_ATV":
                                categoria = Neumatico.Categoria.AGRI_QUAD_ATV;
                                fuente = filaDatos[4];
                                icSinTrac = filaDatos[5];
                                icConTrac = filaDatos[6];
                                break;
                        }

                        Neumatico neumaticoTemp = new Neumatico(categoria, llanta, designacion, diametro,
                            fuente, icSinTrac, icConTrac);

                        // Designation is the key, so a later row with the same designation
                        // replaces an earlier one.
                        mapaNeumaticos.put(designacion, neumaticoTemp);
                    }

                    // Copies the keys and sorts them ignoring case, so "a" comes before "B" in the
                    // dropdown.
                    LinkedList<String> listaDesignaciones = new LinkedList<>(mapaNeumaticos.keySet());
                    listaDesignaciones.sort(new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {
                            return o1.compareToIgnoreCase(o2);
                        }
                    });
                    final ArrayAdapter<String> adaptador = new ArrayAdapter<String>(getActivity().getBaseContext(), R.layout.item_spinner, listaDesignaciones);


                    // The adapter must be attached on the UI thread, so it is posted back to the
                    // activity after parsing.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            acNeumaticoDesignacion.setAdapter(adaptador);
                        }
                    });

                } catch (Throwable e) {
                    JDepuracion.anadirTexto(getClass().getName(), e);
                }
            }
        }).start();

    }
}
