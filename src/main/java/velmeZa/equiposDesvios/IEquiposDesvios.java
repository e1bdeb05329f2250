/*
 * Serializable callback that receives a JEquiposDesviosCarga together with a Throwable.
 */
package velmeZa.equiposDesvios;

import java.io.Serializable;

public interface IEquiposDesvios  extends Serializable{
	public void terminado(JEquiposDesviosCarga carga, Throwable throwable);
}
