/*
 * A Realm entity for a favorited bus line, keyed by codigoLinha, with conversions to and from
 * LineModel.BusLine and a save helper. The secondary constructor copies a BusLine plus a chosen
 * color into the entity, and convertToAppBean rebuilds a BusLine flagged as favorite. save writes
 * the object in its own transaction on the default Realm.
 */
package br.com.milefen.insporte.database.favorite

import br.com.milefen.insporte.bean.lines.LineModel

import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The class is open and every property has a default, so Realm can subclass it and create
 * instances through the no-argument constructor.
 */
open class FavoriteLine(@PrimaryKey
                var codigoLinha: Int = 0,
                var letreiro: String? = null,
                var denominacaoTPTS: String? = null,
                var denominacaoTSTP: String? = null,
                var sentido: Int = 0,
                var tipo: Int = 0,
                var lineColor: Int = 0,
                var circular: Boolean? = null,
                var informacoes: String? = null
) : RealmObject() {

    constructor(busLine: LineModel.BusLine, lineColor: Int) : this() {
        this.codigoLinha = busLine.codigoLinha
        this.letreiro = busLine.letreiro
        // The direction enum is stored as its integer code and mapped back in convertToAppBean.
        this.sentido = busLine.sentido.code
        this.tipo = busLine.tipo
        this.denominacaoTPTS = busLine.denominacaoTPTS
        this.denominacaoTSTP = busLine.denominacaoTSTP
        this.lineColor = lineColor
        this.circular = busLine.circular
        this.informacoes = busLine.informacoes
    }
}

fun FavoriteLine.convertToAppBean() =
        LineModel.BusLine(codigoLinha = this.codigoLinha,
                circular = this.circular!!,
                letreiro = this.letreiro!!,
                sentido = if (this.sentido == LineModel.Sentido.TPTS.code) LineModel.Sentido.TPTS else LineModel.Sentido.TSTP,
                tipo = this.tipo,
                denominacaoTPTS = this.denominacaoTPTS!!,
                denominacaoTSTP = this.denominacaoTSTP!!,
                informacoes = this.informacoes,
                lineColor = this.lineColor,
                favorite = true)

fun FavoriteLine.save() {
    val realm = Realm.getDefaultInstance()
    realm.beginTransaction()
    // Because codigoLinha is the primary key, saving a line whose code is already stored
    // overwrites that row instead of adding a duplicate.
    realm.copyToRealmOrUpdate(this)
    realm.commitTransaction()
    realm.close()
}
