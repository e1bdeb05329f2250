package velmeZa.tablas2;

import ListDatos.JFilaDatosDefecto;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import utiles.JDepuracion;

/**
 * Load-index checks against the load-to-mass table read once per class load.
 */
public class JCalculoNeumaticosCarga {
    private int indiceDeCarga = -1, numeroNeumaticosPorEje = 0, numeroEjes = 0;
    private double pesoMaximoPorEje = 0.0;
    /**
     * mMasaMaxima: lista que relaciona los índices de carga con las masas que soportan
     *
     * HashMap: <IndiceCarga, masaMaxima>
     */
    private static final HashMap<String, Double> mMasaMaxima = new HashMap<String, Double>();

    /**
     * bloque init: cargar los datos del fichero con los datos de índices de carga
     */
    static {
        // Each line holds load index, a tab and the maximum mass in kg. A bad number throws
        // NumberFormatException, which this catch does not handle, so class initialisation fails.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(JCalculoNeumaticosCarga.class.getResourceAsStream("/velmeZa/tablas2/ficheros/indiceCarga.txt")))) {
            String linea = bufferedReader.readLine();
            String filaDatos[];

            while (linea != null) {
                // linea: Indice de carga | Masa max (Kg)
                filaDatos = JFilaDatosDefecto.moArrayDatos(linea + "\t", '\t');

                mMasaMaxima.put(filaDatos[0], Double.valueOf(filaDatos[1]));

                linea = bufferedReader.readLine();
            }
        } catch (IOException e) {
            JDepuracion.anadirTexto(JCalculoNeumaticosCarga.class.getName(), e);
        }
    }

    public int getIndiceDeCarga() {
        return indiceDeCarga;
    }

    public int getNumeroNeumaticosPorEje() {
        return numeroNeumaticosPorEje;
    }

    public int getNumeroEjes() {
        return numeroEjes;
    }

    public double getCargaMaxima() {
        // Per-tyre mass times the tyres per axle times the number of axles. An index that is not
        // in the table, such as the default -1, gives 0.
        return getCargaMaximaPorNeumatico() * numeroNeumaticosPorEje * numeroEjes;
    }

    public double getCargaMaximaPorNeumatico() {
        return mMasaMaxima.getOrDefault(String.valueOf(indiceDeCarga), 0.0);
    }

    public void setIndiceDeCarga(int indiceDeCarga) {
        this.indiceDeCarga = indiceDeCarga;
        calcularCarga();
    }

    public void setNumeroNeumaticosPorEje(int numeroNeumaticosPorEje) {
        this.numeroNeumaticosPorEje = numeroNeumaticosPorEje;
    }

    public void setNumeroEjes(int numeroEjes) {
        this.numeroEjes = numeroEjes;
    }

    public void setPesoMaximoPorEje(double pesoMaximoPorEje) {
        this.pesoMaximoPorEje = pesoMaximoPorEje;
    }

    public double getPesoMaximoPorEje() {
        return pesoMaximoPorEje;
    }

    public boolean isCargaCorrecto() {
        // An unset index (-1 or 0) is treated as correct before the table is looked up.
        if (indiceDeCarga <= 0.001) return true;
        if (!(getCargaMaxima() > 0.001)) return true;
        // The weight on all the axles must not exceed the total maximum load.
        if (pesoMaximoPorEje * numeroEjes <= getCargaMaxima()) return true;
        return false;
    }

    private void calcularCarga() {
    }
}
