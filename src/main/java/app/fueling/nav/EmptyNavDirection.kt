package app.fueling.nav

object EmptyNavDirection : CustomerCareRepository()
