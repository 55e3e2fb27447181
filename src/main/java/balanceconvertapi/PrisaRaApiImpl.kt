/*
 * Implements PrisaRaApi, which declares no members, so it adds nothing.
 */
package balanceconvertapi

class PrisaRaApiImpl : PrisaRaApi
