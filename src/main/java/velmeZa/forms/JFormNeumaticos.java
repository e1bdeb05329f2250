/*
 * Drives a screen that compares tyre sizes and checks a vehicle's loads. The screen has three
 * independent calculators: the documented versus installed tyre diameter within ±3 %, the gap
 * between the tyres of two axles, and total load capacity against axle weight. Text watchers and
 * focus listeners send every edit to a helper: JCalculoNeumaticoDiametro,
 * JCalculoNeumaticosSeparacion or JCalculoNeumaticosCarga. The activity reads the result back from
 * that helper and colours a result panel grey (no data), green (passes) or red (fails). Diameter
 * entry happens in swappable European or English fragments placed in two frames. A background
 * thread fills the speed-code spinner from a tab-separated resource file.
 */
package velmeZa.forms;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import velmeZa.fragments.FragmentNeumaticosEuropeosItem;
import velmeZa.fragments.FragmentNeumaticosInglesesItem;
import velmeZa.tablas2.JCalculoNeumaticoDiametro;
import velmeZa.tablas2.JCalculoNeumaticosCarga;
import velmeZa.tablas2.JCalculoNeumaticosNomenclatura;
import velmeZa.tablas2.JCalculoNeumaticosSeparacion;
import velmeZa.transmisionesYDatos.JInspCte;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

import utiles.JDepuracion;

import utilesAndroid.util.JGUIAndroid;

public class JFormNeumaticos extends AppCompatActivity {

    private ImageButton btnNomenclaturaDocumentacion, btnNomenclaturaInstalado;
    private TextView txtDiametroDocumentacion, txtDiametroInstalado, txtVelocidad, txtResultadoCarga,
            txtNumeroEjes, txtIndiceCargaMaxima, txtNeumaticosPorEje,
            txtEje1Anchura, txtEje1Perfil, txtEje1Llanta, txtEje2Anchura, txtEje2Perfil, txtEje2Llanta,
            txtEquivalencia, txtDiametroMinimo, txtDiametroInstaladoResultado, txtDiametroMaximo,
            txtPesoMaximoPorEje, txtSeparacionNeumaticos;
    private TextView txtIndiceDeCarga, txtMasaMaximaPorNeumatico, txtMasaMaximaPorEje;
    private Spinner cmbCodigoVelocidad;
    private LinearLayout layoutEquivalencia, layoutResultadoCarga, layoutSeparacionNeumaticosResultado;
    private EditText txtDistanciaEntreEjes;

    /**
     * Spinner position i is looked up as listaVelocidad.get(i), and that code is then looked up in
     * mapaVelocidad. The loader thread replaces both collections; until it does they are empty,
     * and the spinner listener returns early.
     */
    private Map<String, String> mapaVelocidad = new HashMap<>();
    private List<String> listaVelocidad = new LinkedList<>();

    /**
     * The three colour strings are shared by all three result panels (diameter, load, separation)
     * and are parsed with Color.parseColor on every use. Being public static and non-final, they
     * can be reassigned from outside this class.
     */
    public static String colorLayoutEquivalenciaEquivalente = "#025C4C";    //verde
    public static String colorLayoutEquivalenciaNoEquivalente = "#AF0808";    //rojo
    public static String colorLayoutEquivalenciaPorDefecto = "#595959"; //gris
    private JCalculoNeumaticosSeparacion calculosNeumSeparacion;
    private JCalculoNeumaticosCarga calculosCarga;

    /**
     * Static, so code outside this activity can reach the instance built in onCreate. Each
     * onCreate replaces it with a new one, both sides set to EUROPEA. The diameter watchers read
     * their numbers from this object, not from the text views.
     */
    public static JCalculoNeumaticoDiametro calculoNeumaticoDiametro;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Any failure during setup is caught here and only logged through JDepuracion.anadirTexto.
        // The screen may then show with some views or listeners not wired.
        try {
            setContentView(R.layout.jformneumaticos);

            // Must exist before initComponents. The listeners and fragment switches attached there
            // read and reset it, and its EUROPEA/EUROPEA start matches the two European fragments
            // that loadDefaultFragments adds.
            calculoNeumaticoDiametro = new JCalculoNeumaticoDiametro(
                    JCalculoNeumaticosNomenclatura.EUROPEA,
                    JCalculoNeumaticosNomenclatura.EUROPEA
            );

            calculosNeumSeparacion = new JCalculoNeumaticosSeparacion();
            calculosCarga = new JCalculoNeumaticosCarga();

            // setDefaultValues runs after initComponents because it writes to views that are only
            // looked up there.
            initComponents();
            setDefaultValues();
        } catch (Throwable e) {
            JDepuracion.anadirTexto(getClass().getName(),e);
        }

    }


    /**
     * Adds the European entry fragment to both diameter frames. The "tipo" argument
     * ("documentacion" or "instalado") tells each fragment instance which side it feeds.
     */
    private void loadDefaultFragments() {
        FragmentTransaction frgTransaction = getSupportFragmentManager().beginTransaction();
        Bundle datosFragment = new Bundle();
        datosFragment.putSerializable("tipo", "documentacion");
        frgTransaction.setReorderingAllowed(true);
        frgTransaction.add(R.id.frameNeumaticosDocumentacion, FragmentNeumaticosEuropeosItem.class, datosFragment,null);
        // commitNow runs the transaction synchronously, so the first fragment is attached before
        // the second transaction starts.
        frgTransaction.commitNow();

        frgTransaction = getSupportFragmentManager().beginTransaction();
        datosFragment = new Bundle();
        datosFragment.putSerializable("tipo", "instalado");
        frgTransaction.setReorderingAllowed(true);
        frgTransaction.add(R.id.frameNeumaticosInstalado, FragmentNeumaticosEuropeosItem.class, datosFragment,null);
        frgTransaction.commitNow();
    }

    /**
     * Puts every result area into its empty state: "..." placeholders and grey backgrounds. The
     * "..." text is the same marker the diameter watchers test for.
     */
    private void setDefaultValues() {
        txtEquivalencia.setText("Resultado diámetro:");
        txtDiametroMinimo.setText("...");
        txtDiametroInstaladoResultado.setText("...");
        txtDiametroMaximo.setText("...");
        layoutEquivalencia.setBackgroundColor(Color.parseColor(colorLayoutEquivalenciaPorDefecto));
        layoutResultadoCarga.setBackgroundColor(Color.parseColor(colorLayoutEquivalenciaPorDefecto));
        txtResultadoCarga.setText("Resultado carga: ...");
        layoutSeparacionNeumaticosResultado.setBackgroundColor(Color.parseColor(colorLayoutEquivalenciaPorDefecto));
        txtSeparacionNeumaticos.setText("...");
    }

    private void initComponents() throws Throwable{
        btnNomenclaturaDocumentacion = findViewById(R.id.btnNomenclaturaDocumentacion);
        btnNomenclaturaInstalado = findViewById(R.id.btnNomenclaturaInstalado);

        txtDiametroDocumentacion = findViewById(R.id.txtDiametroDocumentacion);
        txtDiametroInstalado = findViewById(R.id.txtDiametroInstalado);
        txtResultadoCarga = findViewById(R.id.txtResultadoCarga);
        layoutResultadoCarga = findViewById(R.id.layoutResultadoCarga);

        txtNumeroEjes = findViewById(R.id.txtNumeroEjes);
        txtIndiceCargaMaxima = findViewById(R.id.txtIndiceCargaMaxima);
        txtNeumaticosPorEje = findViewById(R.id.txtNeumaticosPorEje);
        layoutSeparacionNeumaticosResultado = findViewById(R.id.layoutSeparacionNeumaticosResultado);
        txtPesoMaximoPorEje = findViewById(R.id.txtPesoMaximoPorEje);
        txtSeparacionNeumaticos = findViewById(R.id.txtSeparacionNeumaticos);

        txtIndiceDeCarga = findViewById(R.id.txtIndiceDeCarga);
        txtEje1Anchura = findViewById(R.id.txtEje1Anchura);
        txtEje1Perfil = findViewById(R.id.txtEje1Perfil);
        txtEje1Llanta = findViewById(R.id.txtEje1Llanta);
        txtEje2Anchura = findViewById(R.id.txtEje2Anchura);
        txtEje2Perfil = findViewById(R.id.txtEje2Perfil);
        txtEje2Llanta = findViewById(R.id.txtEje2Llanta);
        txtDistanciaEntreEjes = findViewById(R.id.txtDistanciaEntreEjes);
        txtMasaMaximaPorNeumatico  = findViewById(R.id.txtMasaMaximaPorNeumatico);
        txtMasaMaximaPorEje  = findViewById(R.id.txtMasaMaximaPorEje);

        layoutEquivalencia = findViewById(R.id.layoutEquivalencia);
        txtEquivalencia = findViewById(R.id.txtEquivalencia);
        txtDiametroMinimo = findViewById(R.id.txtDiametroMinimo);
        txtDiametroInstaladoResultado = findViewById(R.id.txtDiametroInstaladoResultado);
        txtDiametroMaximo = findViewById(R.id.txtDiametroMaximo);

        cmbCodigoVelocidad = findViewById(R.id.cmbCodigoVelocidad);
        txtVelocidad = findViewById(R.id.txtVelocidad);

        // Fragments are loaded before listeners are attached, and the speed table is loaded last.
        // Its thread only starts once the spinner listener is in place.
        loadDefaultFragments();
        setListeners();

        setTablaVelocidad();
    }

    private void setListeners() {
        cmbCodigoVelocidad.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a selection event arriving before the loader thread has filled
                // the list; get(position) on the empty list would throw. Position 0 maps to the
                // blank code, which shows "..." as the speed.
                if (listaVelocidad.isEmpty()) return;
                String codigoVelocidad = listaVelocidad.get(position);
                txtVelocidad.setText(mapaVelocidad.get(codigoVelocidad));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        txtDiametroDocumentacion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Either side still showing "..." means one diameter is not known yet, so the
                // comparison is cleared and greyed. Both watchers use the same test, so whichever
                // side changes last decides the display.
                if (charSequence.toString().equals("...") || txtDiametroInstalado.getText().toString().equals("...")) {
                    txtDiametroMinimo.setText("...");
                    txtDiametroInstaladoResultado.setText("...");
                    txtDiametroMaximo.setText("...");
                    layoutEquivalencia.setBackgroundColor((Color.parseColor(colorLayoutEquivalenciaPorDefecto)));
                } else {
                    double diamDoc = calculoNeumaticoDiametro.getDiametroDocumentacion();
                    double diamInst = calculoNeumaticoDiametro.getDiametroInstalado();
                    // The allowed range is ±3 % of the documented diameter. Example: documented
                    // 600.0 gives min 582.0 and max 618.0. An installed 615.0 is inside and turns
                    // the panel green; 620.0 turns it red.
                    double diamDocMin = 0.970 * diamDoc;
                    double diamDocMax = 1.030 * diamDoc;

                    txtDiametroMinimo.setText(new DecimalFormat("0.0").format(diamDocMin));
                    txtDiametroInstaladoResultado.setText(new DecimalFormat("0.0").format(diamInst));
                    txtDiametroMaximo.setText(new DecimalFormat("0.0").format(diamDocMax));

                    // The bounds are exclusive, so an installed diameter exactly equal to the
                    // computed min or max is reported as not equivalent.
                    if (diamDocMin < diamInst && diamInst < diamDocMax) {
                        layoutEquivalencia.setBackgroundColor(Color.parseColor(colorLayoutEquivalenciaEquivalente));
                    } else {
                        layoutEquivalencia.setBackgroundColor(Color.parseColor(colorLayoutEquivalenciaNoEquivalente));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });


        // Mirror of the documentation-side watcher; both recompute the same comparison, so edits
        // on either side refresh it.
        txtDiametroInstalado.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (charSequence.toString().equals("...") || txtDiametroDocumentacion.getText().toString().equals("...")) {
                    txtDiametroMinimo.setText("...");
                    txtDiametroInstaladoResultado.setText("...");
                    txtDiametroMaximo.setText("...");
                    layoutEquivalencia.setBackgroundColor((Color.parseColor(colorLayoutEquivalenciaPorDefecto)));
                } else {
                    double diamDoc = calculoNeumaticoDiametro.getDiametroDocumentacion();
                    double diamInst = calculoNeumaticoDiametro.getDiametroInstalado();
                    double diamDocMin = 0.970 * diamDoc;
                    double diamDocMax = 1.030 * diamDoc;

                    txtDiametroMinimo.setText(new DecimalFormat("0.0").format(diamDocMin));
                    txtDiametroInstaladoResultado.setText(new DecimalFormat("0.0").format(diamInst));
                    txtDiametroMaximo.setText(new DecimalFormat("0.0").format(diamDocMax));

                    if (diamDocMin < diamInst && diamInst < diamDocMax) {
                        layoutEquivalencia.setBackgroundColor(Color.parseColor(colorLayoutEquivalenciaEquivalente));
                    } else {
                        layoutEquivalencia.setBackgroundColor(Color.parseColor(colorLayoutEquivalenciaNoEquivalente));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });


        // One shared focus listener for all numeric inputs. It picks the recalculation by the id
        // of the view that lost focus. The text watchers below call the same methods on every
        // keystroke, so focus loss repeats the last calculation.
        View.OnFocusChangeListener oflEdtText = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus) {            //onFocusLost
                    final int codTxt = v.getId();

                    // Any of the seven axle-geometry inputs leads to the one separation
                    // recalculation, which rereads all seven fields.
                    if (codTxt == txtDistanciaEntreEjes.getId() ||
                            codTxt == txtEje1Anchura.getId() || codTxt == txtEje1Perfil.getId() || codTxt == txtEje1Llanta.getId() ||
                            codTxt == txtEje2Anchura.getId() || codTxt == txtEje2Perfil.getId() || codTxt == txtEje2Llanta.getId()) {
                        recalcularDistanciaEntreEjes();
                    }else{
                        if(codTxt == txtIndiceDeCarga.getId()){
                            txtIndiceDeCargaFocusLost();
                        }else{
                            if(codTxt == txtPesoMaximoPorEje.getId()){
                                txtPesoMaximoPorEjeFocusLost();
                            }else {
                                if(codTxt == txtNeumaticosPorEje.getId()){
                                    txtNeumaticosPorEjeFocusLost();
                                }else{
                                    if(codTxt == txtNumeroEjes.getId()){
                                        txtNumeroEjesFocusLost();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };

        // Every view given this listener must also appear in the id checks above; otherwise losing
        // its focus does nothing.
        txtDistanciaEntreEjes.setOnFocusChangeListener(oflEdtText);
        txtEje1Anchura.setOnFocusChangeListener(oflEdtText);
        txtEje1Perfil.setOnFocusChangeListener(oflEdtText);
        txtEje1Llanta.setOnFocusChangeListener(oflEdtText);
        txtEje2Anchura.setOnFocusChangeListener(oflEdtText);
        txtEje2Perfil.setOnFocusChangeListener(oflEdtText);
        txtEje2Llanta.setOnFocusChangeListener(oflEdtText);
        txtIndiceDeCarga.setOnFocusChangeListener(oflEdtText);
        txtNeumaticosPorEje.setOnFocusChangeListener(oflEdtText);
        txtNumeroEjes.setOnFocusChangeListener(oflEdtText);
        txtPesoMaximoPorEje.setOnFocusChangeListener(oflEdtText);

        // Each flag button toggles its side between European and English nomenclature, swapping
        // the fragment and resetting that side's diameter.
        btnNomenclaturaDocumentacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cambiarFragmentDiametroDocumentacion();
            }
        });

        btnNomenclaturaInstalado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cambiarFragmentDiametroInstalado();
            }
        });

        // Runs validation and recalculation on every character typed, not only on focus loss.
        // Example: typing "250" accepts "2" and "25", then rejects "250" and clears the field.
        txtIndiceDeCarga.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                txtIndiceDeCargaFocusLost();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        txtNeumaticosPorEje.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                txtNeumaticosPorEjeFocusLost();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        txtNumeroEjes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                txtNumeroEjesFocusLost();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        txtPesoMaximoPorEje.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                txtPesoMaximoPorEjeFocusLost();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // All six tyre-size inputs and the axle distance trigger a full separation recalculation
        // on each change.
        txtEje1Anchura.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                recalcularDistanciaEntreEjes();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        txtEje1Perfil.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                recalcularDistanciaEntreEjes();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        txtEje1Llanta.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                recalcularDistanciaEntreEjes();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        txtEje2Anchura.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                recalcularDistanciaEntreEjes();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        txtEje2Perfil.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                recalcularDistanciaEntreEjes();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        txtEje2Llanta.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                recalcularDistanciaEntreEjes();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        txtDistanciaEntreEjes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                recalcularDistanciaEntreEjes();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    private void cambiarFragmentDiametroDocumentacion() {
        // Setting "..." here also fires the documentation watcher, which greys the equivalence
        // panel before the fragment is swapped.
        txtDiametroDocumentacion.setText("...");
        txtDiametroMinimo.setText("...");
        txtDiametroInstaladoResultado.setText("...");
        txtDiametroMaximo.setText("...");

        // The decision is based on the nomenclature stored in calculoNeumaticoDiametro, not on
        // which fragment is shown. The helper and the fragment must stay in step, which the paired
        // replace and set calls below keep.
        if (calculoNeumaticoDiametro.getNomenclaturaDocumentacion() == JCalculoNeumaticosNomenclatura.EUROPEA) {
            //Cambiar panel documentacion a INGLESA
            FragmentTransaction frgTransaction = getSupportFragmentManager().beginTransaction();
            Bundle datosFragment = new Bundle();
            datosFragment.putSerializable("tipo", "documentacion");
            frgTransaction.setReorderingAllowed(true);
            frgTransaction.replace(R.id.frameNeumaticosDocumentacion, FragmentNeumaticosInglesesItem.class, datosFragment);
            frgTransaction.commitNow();
            // Switches the helper's documentation side to the new nomenclature; the method name
            // says it also resets that side. This happens after commitNow, so the new fragment is
            // already attached.
            calculoNeumaticoDiametro.setNomenclaturaDocumentacionYReset(JCalculoNeumaticosNomenclatura.INGLESA);
            btnNomenclaturaDocumentacion.setImageDrawable(getResources().getDrawable(R.drawable.ic_uk));


        } else {
            FragmentTransaction frgTransaction = getSupportFragmentManager().beginTransaction();
            Bundle datosFragment = new Bundle();
            datosFragment.putSerializable("tipo", "documentacion");
            frgTransaction.setReorderingAllowed(true);
            frgTransaction.replace(R.id.frameNeumaticosDocumentacion, FragmentNeumaticosEuropeosItem.class, datosFragment);
            frgTransaction.commitNow();
            calculoNeumaticoDiametro.setNomenclaturaDocumentacionYReset(JCalculoNeumaticosNomenclatura.EUROPEA);
            btnNomenclaturaDocumentacion.setImageDrawable(getResources().getDrawable(R.drawable.ic_europe));
        }

    }

    /**
     * Same toggle as the documentation side, applied to the installed frame, the installed
     * nomenclature and its button icon.
     */
    private void cambiarFragmentDiametroInstalado() {
        txtDiametroInstalado.setText("...");
        txtDiametroMinimo.setText("...");
        txtDiametroInstaladoResultado.setText("...");
        txtDiametroMaximo.setText("...");

        if (calculoNeumaticoDiametro.getNomenclaturaInstalado() == JCalculoNeumaticosNomenclatura.EUROPEA) {
            //Cambiar panel instalado a INGLESA
            FragmentTransaction frgTransaction = getSupportFragmentManager().beginTransaction();
            Bundle datosFragment = new Bundle();
            datosFragment.putSerializable("tipo", "instalado");
            frgTransaction.setReorderingAllowed(true);
            frgTransaction.replace(R.id.frameNeumaticosInstalado, FragmentNeumaticosInglesesItem.class, datosFragment);
            frgTransaction.commitNow();
            calculoNeumaticoDiametro.setNomenclaturaInstaladoYReset(JCalculoNeumaticosNomenclatura.INGLESA);
            btnNomenclaturaInstalado.setImageDrawable(getResources().getDrawable(R.drawable.ic_uk));

        } else {
            FragmentTransaction frgTransaction = getSupportFragmentManager().beginTransaction();
            Bundle datosFragment = new Bundle();
            datosFragment.putSerializable("tipo", "instalado");
            frgTransaction.setReorderingAllowed(true);
            frgTransaction.replace(R.id.frameNeumaticosInstalado, FragmentNeumaticosEuropeosItem.class, datosFragment);
            frgTransaction.commitNow();
            calculoNeumaticoDiametro.setNomenclaturaInstaladoYReset(JCalculoNeumaticosNomenclatura.EUROPEA);
            btnNomenclaturaInstalado.setImageDrawable(getResources().getDrawable(R.drawable.ic_europe));
        }

    }


    /**
     * Opens the resource on the calling thread but reads and parses it on a new thread, so
     * onCreate does not wait for the file.
     */
    private void setTablaVelocidad() throws Throwable {
        InputStream isTablaVel = JFormNeumaticos.class.getResourceAsStream("/velmeZa/tablas2/ficheros/tabla_velocidad.txt");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reads the whole stream as a string, then closes it inside the try. If the
                    // read throws, the close is skipped and the error is only logged.
                    String strTablaVelocidad = IOUtils.toString(isTablaVel);
                    isTablaVel.close();

                    mapaVelocidad = new HashMap<>();
                    listaVelocidad = new LinkedList<>();

                    // The blank first entry gives the spinner a "no code" choice at index 0, whose
                    // speed text is "...".
                    listaVelocidad.add("");
                    mapaVelocidad.put("", "...");
                    // split drops trailing empty strings, so a final newline in the file adds no
                    // extra entry.
                    String[] lineasVel = strTablaVelocidad.split("\n");
                    for (String lineaVel : lineasVel) {
                        // Each line must be "code<TAB>speed". A line without a tab makes
                        // infoVel[1] throw, which aborts the loop and leaves the spinner unfilled.
                        String[] infoVel = lineaVel.split("\t");
                        mapaVelocidad.put(infoVel[0], infoVel[1]);
                        listaVelocidad.add(infoVel[0]);
                    }
                    // The list order is the spinner order, which the selection listener relies on
                    // when it indexes listaVelocidad by position.
                    JGUIAndroid.cmbAsignar(
                            cmbCodigoVelocidad, listaVelocidad
                    );
                    JGUIAndroid.cmbSeleccionar(cmbCodigoVelocidad, "0");

                } catch (Throwable e) {
                    JDepuracion.anadirTexto(getClass().getName(),e);
                }
            }

        }).start();
    }

    /**
     * Pushes all seven inputs into calculosNeumSeparacion on every call, so the helper always
     * holds the current field values whichever field changed.
     */
    private void recalcularDistanciaEntreEjes() {
        //Obtener datos
        double distanciaEntreEjes = JInspCte.mdValor0(txtDistanciaEntreEjes.getText().toString());
        calculosNeumSeparacion.setDistanciaEntreEjes(distanciaEntreEjes);

        double eje1Anchura = JInspCte.mdValor0(txtEje1Anchura.getText().toString());
        calculosNeumSeparacion.setEje1Anchura(eje1Anchura);

        double eje1Perfil = JInspCte.mdValor0(txtEje1Perfil.getText().toString());
        calculosNeumSeparacion.setEje1Perfil(eje1Perfil);

        double eje1Llanta = JInspCte.mdValor0(txtEje1Llanta.getText().toString());
        calculosNeumSeparacion.setEje1Llanta(eje1Llanta);

        double eje2Anchura = JInspCte.mdValor0(txtEje2Anchura.getText().toString());
        calculosNeumSeparacion.setEje2Anchura(eje2Anchura);

        double eje2Perfil = JInspCte.mdValor0(txtEje2Perfil.getText().toString());
        calculosNeumSeparacion.setEje2Perfil(eje2Perfil);

        double eje2Llanta = JInspCte.mdValor0(txtEje2Llanta.getText().toString());
        calculosNeumSeparacion.setEje2Llanta(eje2Llanta);
        
        //RECALCULAR
        if (!calculosNeumSeparacion.isTodosDatosIntroducidos()) {
            // Reached while the helper reports some input still missing; the separation result is
            // cleared and greyed.
            layoutSeparacionNeumaticosResultado.setBackgroundColor(Color.parseColor(colorLayoutEquivalenciaPorDefecto));
            txtSeparacionNeumaticos.setText("...");
            return;
        }

        double separacionNeumaticos = calculosNeumSeparacion.getDistanciaEntreNeumaticos();
        // String.format uses the default locale, so the decimal separator follows the device
        // settings.
        txtSeparacionNeumaticos.setText(
                String.format("%.1f", separacionNeumaticos) + " mm"
        );

        // A separation of zero or less means the tyres would touch or overlap; any positive gap is
        // green.
        if (separacionNeumaticos <= 0) {           //No correcta
            layoutSeparacionNeumaticosResultado.setBackgroundColor(Color.parseColor(colorLayoutEquivalenciaNoEquivalente));
        } else {
            layoutSeparacionNeumaticosResultado.setBackgroundColor(Color.parseColor(colorLayoutEquivalenciaEquivalente));
        }

    }

    /**
     * Validates the load index and, when it is valid, shows the per-tyre and per-axle maximum mass
     * taken from calculosCarga, then refreshes the overall load result.
     */
    private void txtIndiceDeCargaFocusLost() {
        String txtContent = txtIndiceDeCarga.getText().toString();
        try {
            int ic = Integer.parseInt(txtContent);

            // Out-of-range values are rejected: a toast is shown and the field is cleared. The
            // setText("") re-enters this method through the text watcher. Parsing "" then fails,
            // so the index is set to 0 and recalcularCarga runs from that inner call, which is why
            // this branch returns without recalculating.
            if (ic < 0 || ic > 200) {
                Toast.makeText(getApplicationContext(), "Índice de carga debe estar entre 0 y 200", Toast.LENGTH_SHORT).show();
                txtIndiceDeCarga.setText("");

                return;
            } else {
                calculosCarga.setIndiceDeCarga(ic);

                double cmNeumatico = calculosCarga.getCargaMaximaPorNeumatico();

                txtMasaMaximaPorNeumatico.setText(String.valueOf(cmNeumatico));
                // The per-axle mass is the per-tyre mass times the tyres entered in
                // txtNeumaticosPorEje; recalcularCarga keeps it up to date when they change.
                txtMasaMaximaPorEje.setText(String.valueOf(calculosCarga.getNumeroNeumaticosPorEje() * cmNeumatico));
            }

        } catch (NumberFormatException e) {
            // Empty or non-numeric text stores index 0 and shows "..." for both masses.
            calculosCarga.setIndiceDeCarga(0);

            txtMasaMaximaPorNeumatico.setText("...");
            txtMasaMaximaPorEje.setText("...");
        }
        // Runs after both a valid index and unparsable text, but not after a range rejection.
        recalcularCarga();
    }

    /**
     * Recomputes the load section from the state held in calculosCarga. Each focus-lost handler
     * calls it once that handler has updated its own value.
     */
    private void recalcularCarga() {
        int neumEje = calculosCarga.getNumeroNeumaticosPorEje();
        double indCarga = calculosCarga.getIndiceDeCarga();
        int nEjes = calculosCarga.getNumeroEjes();

        // Any negative stored value blanks the maximum field and skips the rest.
        if (indCarga < 0 || nEjes < 0 || neumEje < 0) {
            txtIndiceCargaMaxima.setText("...");
            return;
        }

        // txtIndiceCargaMaxima is written several times in this method. The final write, from
        // getCargaMaxima below, decides what stays shown: the maximum load when it is positive,
        // otherwise "...".
        txtIndiceCargaMaxima.setText(String.valueOf(indCarga));
        // Only with a positive index is the per-axle mass refreshed as tyres per axle times the
        // per-tyre maximum.
        if (indCarga > 0) txtMasaMaximaPorEje.setText(String.valueOf(neumEje * calculosCarga.getCargaMaximaPorNeumatico()));

        if (indCarga >= 0) {
            txtIndiceCargaMaxima.setText(String.valueOf(indCarga));
        } else {
            txtIndiceCargaMaxima.setText("...");
        }

        double cargaMax = calculosCarga.getCargaMaxima();
        if (cargaMax > 0) {
            txtIndiceCargaMaxima.setText(String.valueOf(cargaMax));
        } else {
            txtIndiceCargaMaxima.setText("...");
        }

        //Resultado
        if (calculosCarga.getCargaMaxima() <= 0 ||
                calculosCarga.getPesoMaximoPorEje() * calculosCarga.getNumeroEjes() <= 0) {

            // Grey when either the maximum load or the total axle weight (weight per axle × number
            // of axles) is zero or less. Requiring a positive maximum also keeps the division
            // below from dividing by zero.
            layoutResultadoCarga.setBackgroundColor(Color.parseColor(colorLayoutEquivalenciaPorDefecto));
        } else {
            double cargaMaxTotal = calculosCarga.getCargaMaxima();
            double diferencia = cargaMaxTotal - (calculosCarga.getPesoMaximoPorEje() * calculosCarga.getNumeroEjes());
            // The percentage is the margin left over. Example: maximum 4000, 1500 per axle, 2
            // axles: (4000 − 3000) / 4000 × 100 = 25.00 %, green. With 2500 per axle: (4000 −
            // 5000) / 4000 × 100 = −25.00 %.
            double porcenCargaUsada = diferencia / cargaMaxTotal * 100;

            //Formatear la salida con dos decimales
            txtResultadoCarga.setText("Carga:      " + String.format("%.2f", porcenCargaUsada) + " %");

            // Red once the total weight exceeds the maximum load.
            if (porcenCargaUsada < 0) {
                layoutResultadoCarga.setBackgroundColor(Color.parseColor(colorLayoutEquivalenciaNoEquivalente));
            } else {
                layoutResultadoCarga.setBackgroundColor(Color.parseColor(colorLayoutEquivalenciaEquivalente));
            }
        }
    }

    /**
     * Accepts only 1, 2 or 4 tyres per axle. Empty or non-numeric text stores 0.
     */
    private void txtNeumaticosPorEjeFocusLost() {
        String txtContent = txtNeumaticosPorEje.getText().toString();
        try {
            int ne = Integer.parseInt(txtContent);

            if (ne != 1 && ne != 2 && ne != 4) {
                Toast.makeText(getApplicationContext(), "Nº de neumáticos por eje debe ser 1, 2 o 4", Toast.LENGTH_SHORT).show();
                // Clearing the field fires its watcher, which parses "" and stores 0 before this
                // call returns.
                txtNeumaticosPorEje.setText("");

                return;
            } else {
                calculosCarga.setNumeroNeumaticosPorEje(ne);
            }

        } catch (NumberFormatException e) {
            calculosCarga.setNumeroNeumaticosPorEje(0);
        }
        recalcularCarga();
    }

    /**
     * Accepts only 1, 2 or 3 axles. Empty text stores 0, and a rejected value is cleared, which
     * re-enters through the watcher.
     */
    private void txtNumeroEjesFocusLost() {
        String txtContent = txtNumeroEjes.getText().toString();
        try {
            int ne = Integer.parseInt(txtContent);

            if (ne != 1 && ne != 2 && ne != 3) {
                Toast.makeText(getApplicationContext(), "Nº de ejes debe ser 1, 2 o 3", Toast.LENGTH_SHORT).show();
                txtNumeroEjes.setText("");

                return;
            } else {
                calculosCarga.setNumeroEjes(ne);
            }

        } catch (NumberFormatException e) {
            calculosCarga.setNumeroEjes(0);
        }
        recalcularCarga();
    }

    private void txtPesoMaximoPorEjeFocusLost() {
        // Axle weight has no range check. The text is converted through JInspCte.mdValor0 and
        // stored as given.
        double peso = JInspCte.mdValor0(txtPesoMaximoPorEje.getText().toString());
        calculosCarga.setPesoMaximoPorEje(peso);

        recalcularCarga();
    }

    /**
     * Enter moves focus off the axle-distance field, which fires the focus listener and
     * recalculates the separation.
     */
    @Override
    public boolean onKeyUp(int iCodTecla, KeyEvent oKE) {

        if (iCodTecla == KeyEvent.KEYCODE_ENTER) {
            if (txtDistanciaEntreEjes.hasFocus()) {
                txtDistanciaEntreEjes.clearFocus();
            }

            // Every Enter key-up is consumed here, whichever view has focus; only other keys reach
            // the superclass.
            return true;
        }

        return super.onKeyUp(iCodTecla, oKE);
    }
}
