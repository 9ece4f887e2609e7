/*
 * Declares an empty interface with no members or behavior of its own.
 */
package br.com.milefen.insporte.integration.endpoint

interface ApiComponent
