/*
 * Holds one synchronization server's name, URL, user, password and token, and converts it to and
 * from JSON using the same five keys, so text written by toString can be read back through
 * setJSON.
 */
package velvaVex.sincronizacion;

import org.json.JSONObject;

public class JServidorSincronizacion
{
	private String msNombre;
	private String msURL;
	private String msUsuario;
	private String passwordEncriptado;
	private String tokenEncriptado;

	public String getURL()
	{
		return msURL;
	}

	public String getToken()
	{
		return tokenEncriptado;
	}

	public String getUsuario()
	{
		return msUsuario;
	}

	public String getPassword()
	{
		return passwordEncriptado;
	}

	public void setURL( String psValor )
	{
		msURL= psValor;
	}

	public void setToken( String psValor )
	{
		tokenEncriptado= psValor;
	}

	public void setUsuario( String psValor )
	{
		msUsuario= psValor;
	}

	public void setPassword( String psValor )
	{
		passwordEncriptado= psValor;
	}

	/**
	 * With org.json, putting a null value removes that key, so any field still unset is left out
	 * of the output text.
	 */
	public String toString()
	{
		JSONObject loJson;

		loJson= new JSONObject();
		loJson.put( "Nombre", msNombre );
		loJson.put( "URL", msURL );
		loJson.put( "Usuario", msUsuario );
		loJson.put( "Password", passwordEncriptado );
		loJson.put( "Token", tokenEncriptado );
		return loJson.toString();
	}

	/**
	 * Every field is overwritten. optString gives an empty string for an absent key, so a field
	 * that was null before toString comes back as an empty string after a round trip.
	 */
	public void setJSON( JSONObject poJSON )
	{
		msNombre= poJSON.optString( "Nombre" );
		msURL= poJSON.optString( "URL" );
		msUsuario= poJSON.optString( "Usuario" );
		passwordEncriptado= poJSON.optString( "Password" );
		tokenEncriptado= poJSON.optString( "Token" );
	}

	public String getNombre()
	{
		return msNombre;
	}

	public void setNombre( String msNombre )
	{
		this.msNombre= msNombre;
	}
}
