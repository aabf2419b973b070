/*
 * Checked exception for failures to load GIS data; each constructor forwards its arguments to the
 * matching Exception constructor.
 */
package cn.com.selralor.earth4j;

/**
 * GIS数据加载异常
 */
public class GisDataLoadException extends Exception {

	private static final long serialVersionUID = 6162368331216310167L;

	public GisDataLoadException() {
	}

	public GisDataLoadException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public GisDataLoadException(String message, Throwable cause) {
		super(message, cause);
	}

	public GisDataLoadException(String message) {
		super(message);
	}

	public GisDataLoadException(Throwable cause) {
		super(cause);
	}

}
