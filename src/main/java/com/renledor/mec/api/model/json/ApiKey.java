/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.renledor.mec.api.model.json;

public class ApiKey {
}
